package com.cyrotec.app.mass.database.dao.interfaces;

/** Stand-in for the host's friend DAO. */
public interface IFriendDao {
    long getFriendId(int customerId, int type);
}

package com.cyrotec.app.mass.database.dao.interfaces;

import com.cyrotec.app.mass.apiEntity.WholesaleMarket;

/** Stand-in for the host's wholesale-market database (no markets here). */
public interface IWholesaleMarketDao {
    WholesaleMarket getMarket(long id);
}

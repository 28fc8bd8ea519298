package com.cyrotec.app.mass.database.dao.interfaces;

import com.cyrotec.app.mass.apiEntity.WholesaleMarket;

/** Stand-in for the host's wholesale-market database (the markets of stubs/data/dao.json). */
public interface IWholesaleMarketDao {
    WholesaleMarket getMarket(long id);

    default WholesaleMarket getWholesaleMarketById(int id) {
        return getMarket(id);
    }

    default WholesaleMarket findMarketById(int id) {
        return getMarket(id);
    }

    /** The host caches a picked market; the market data here is read-only. */
    default void updateOneWholesaleMarket(WholesaleMarket market) {
    }
}

package com.cyrotec.app.mass.apiEntity;

/** Stand-in for the host's wholesale market entity. */
public class WholesaleMarket {
    public long market_id;
    public String market_name;
    public String name;

    public String getShortName() {
        return name != null ? name : market_name;
    }
}

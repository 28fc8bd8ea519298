/*
 * Holds a risk-tip picture URL and the URL it opens.
 */
package com.cyrotec.app.mass.supply.apiEntity;

public class RiskTipEntity {

    public String pic_url;
    public String target_url;

}

/*
 * A tip's text and right-hand text, both empty by default, plus a direct URL.
 */
package com.cyrotec.app.mass.supply.apiEntity;

import java.io.Serializable;

public class SupplyTopTipEntity implements Serializable {
    public String direct_url;
    public String text = "";
    public String text_right = "";
}

/*
 * Two public strings pairing a picture URL with a target URL.
 */
package com.cyrotec.app.mass.supply.apiEntity;

public class ClaimTagEntity {

    public String target_url;
    public String pic_url;
}

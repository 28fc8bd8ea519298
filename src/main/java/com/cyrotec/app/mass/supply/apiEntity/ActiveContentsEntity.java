/*
 * Plain serializable holder for a main content name, integer amount and unit, plus free-text
 * others.
 */
package com.cyrotec.app.mass.supply.apiEntity;

import java.io.Serializable;

public class ActiveContentsEntity implements Serializable {

    public String main_content;
    public int main_content_amount;
    public String main_content_unit;
    public String others;
}

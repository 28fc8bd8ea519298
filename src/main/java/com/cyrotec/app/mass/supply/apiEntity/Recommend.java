/*
 * Plain holder for a recommended supply item: its id, title and price text.
 */
package com.cyrotec.app.mass.supply.apiEntity;

public class Recommend {
 public long supply_id;
 public String title;
 public String price;
}

/*
 * Plain holder pairing a query string with a name.
 */
package com.cyrotec.app.mass.supply.apiEntity;

public class QueryEntity {

        public String query;
        public String name;

}

/*
 * Serializable nutrient data: integer N, P and K values, a total, and free-text others.
 */
package com.cyrotec.app.mass.supply.apiEntity;

import java.io.Serializable;

public class NutriContentsEntity implements Serializable {

    public int N;
    public int P;
    public int K;
    public String others;
    public int total;
}

/*
 * Pairs one spec id with the list of option ids chosen under that spec.
 */
package com.cyrotec.app.mass.supply.apiEntity;

import java.util.List;

public class ServiceOptionIdsEntity {
    public int spec_id;
    public List<Integer> option_ids;
}

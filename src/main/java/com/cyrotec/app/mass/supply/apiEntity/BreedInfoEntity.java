/*
 * Pairs a breed id with a name; both are set only by the constructor and read through getters,
 * since the class has no setters.
 */
package com.cyrotec.app.mass.supply.apiEntity;

import java.io.Serializable;

public class BreedInfoEntity implements Serializable {

    private long breed_id;
    private String name;

    public BreedInfoEntity(long breed_id, String name) {
        this.breed_id = breed_id;
        this.name = name;
    }

    public long getBreed_id() {
        return breed_id;
    }

    public String getName() {
        return name;
    }
}

package com.cyrotec.app.mass.apiEntity;

/** Stand-in for the host's city entity (its city database). */
public class City {
    public int id;
    public String name;
    public int parent_id;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCityName() {
        return name;
    }
}

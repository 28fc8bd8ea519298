package com.cyrotec.app.mass.apiEntity;

/** Stand-in for the host's city entity. */
public class City implements java.io.Serializable {
    private final long id;
    private final String name;

    public City(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

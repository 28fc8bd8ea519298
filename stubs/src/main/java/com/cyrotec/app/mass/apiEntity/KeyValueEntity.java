package com.cyrotec.app.mass.apiEntity;

/** Stand-in for the host's key/value entity. */
public class KeyValueEntity implements java.io.Serializable {
    public String key;
    public String value;

    public KeyValueEntity() {
    }

    public KeyValueEntity(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}

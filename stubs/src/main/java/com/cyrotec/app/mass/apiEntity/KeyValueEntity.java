package com.cyrotec.app.mass.apiEntity;

import java.io.Serializable;

/** Stand-in for the host's key/value pair entity (units, dates, registration numbers). */
public class KeyValueEntity implements Serializable {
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

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

// Stand-in for the host's search history entry: a searched text and when it was searched.
package com.cyrotec.app.plugin.common.entity;

public class SearchEntity {
    public String searchString = "";
    public long timestemp = System.currentTimeMillis();

    @Override
    public boolean equals(Object o) {
        return o instanceof SearchEntity && String.valueOf(searchString).equals(((SearchEntity) o).searchString);
    }

    @Override
    public int hashCode() {
        return String.valueOf(searchString).hashCode();
    }
}

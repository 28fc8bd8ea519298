package com.cyrotec.app.mass.database.entity;

/** Stand-in for the host's product entity (its product database). */
public class Product implements java.io.Serializable {
    public long id;
    public String name;
    public int level;
    public int is_leaf;
    public long upid;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long category_id;

    public long getCategory_id() {
        return category_id;
    }

    public long getUpid() {
        return upid;
    }

    public String getProductName() {
        return name;
    }

    /** A product is the category tree's third level; its breeds are the fourth. */
    public boolean isThirdLevelProduct() {
        return level == 3;
    }
}

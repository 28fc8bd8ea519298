// Stand-in for the host database's city row.
package com.cyrotec.app.mass.database.entity;

public class City {
    public String city_name;
    public int city_id;
    public int parent_id;
    public String full_name;
}

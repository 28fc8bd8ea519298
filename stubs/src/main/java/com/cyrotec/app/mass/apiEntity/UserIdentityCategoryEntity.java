package com.cyrotec.app.mass.apiEntity;

import java.util.List;

/** Stand-in for the host's seller identity category with its sub-types. */
public class UserIdentityCategoryEntity {
    public String name;
    public List<UserIdentityCategorySubTypeEntity> sub_types;

    public static class UserIdentityCategorySubTypeEntity {
        public int type_id;
        public String name;
    }
}

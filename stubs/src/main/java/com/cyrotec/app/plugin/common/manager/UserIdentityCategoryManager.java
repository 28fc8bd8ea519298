package com.cyrotec.app.plugin.common.manager;

import com.cyrotec.app.mass.apiEntity.UserIdentityCategoryEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/** Stand-in for the host's seller identity configuration: the categories and their sub-types. */
public class UserIdentityCategoryManager {
    private static final String DATA = "[{name:'种植养殖',sub_types:[{type_id:1,name:'农户'},{type_id:2,name:'合作社'},"
            + "{type_id:3,name:'种植基地'}]},{name:'流通',sub_types:[{type_id:4,name:'产地收购商'},{type_id:5,name:'批发商'},"
            + "{type_id:6,name:'经纪人'}]},{name:'农资',sub_types:[{type_id:7,name:'农资经销商'},{type_id:8,name:'农资厂家'}]}]";
    private static final UserIdentityCategoryManager INSTANCE = new UserIdentityCategoryManager();
    private final List<UserIdentityCategoryEntity> categories =
            new Gson().fromJson(DATA, new TypeToken<List<UserIdentityCategoryEntity>>() { }.getType());

    public static UserIdentityCategoryManager getInstance() {
        return INSTANCE;
    }

    public List<UserIdentityCategoryEntity> getUserIdCategories() {
        return categories;
    }

    public String getUserIdCategorySubTypeName(int id) {
        for (UserIdentityCategoryEntity category : categories) {
            for (UserIdentityCategoryEntity.UserIdentityCategorySubTypeEntity subType : category.sub_types) {
                if (subType.type_id == id) return subType.name;
            }
        }
        return "";
    }
}

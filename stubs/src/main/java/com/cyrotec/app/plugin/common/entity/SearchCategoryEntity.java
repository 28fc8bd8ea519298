package com.cyrotec.app.plugin.common.entity;

import java.util.List;

/** Stand-in for the host's search guide node. */
public class SearchCategoryEntity implements java.io.Serializable {
    public DisplayDescEntity displayDesc;
    public String actionTarget;
    public String action;
    public String style;
    public List<SearchCategoryEntity> nodes;
}

package com.cyrotec.app.plugin.common.entity;

/** Stand-in for the host's product choice of a filter panel. */
public class ProductPluginEntity extends com.cyrotec.app.mass.database.entity.Product {
    public boolean isAddView;
}

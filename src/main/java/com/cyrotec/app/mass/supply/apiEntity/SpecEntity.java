/*
 * Holds a named spec with its options; isRadio is true only when choose_type equals 1, and every
 * other value reads as false.
 */
package com.cyrotec.app.mass.supply.apiEntity;

import java.util.List;

public class SpecEntity {
    public String name;
    public int id;
    public int choose_type;

    public List<OptionEntity> options;

    public boolean isRadio() {
        return choose_type == 1;
    }
}

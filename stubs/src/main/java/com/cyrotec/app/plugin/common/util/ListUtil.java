package com.cyrotec.app.plugin.common.util;

import java.util.Collection;

/** Stand-in for the host's list helpers. */
public class ListUtil {
    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}

package com.cyrotec.app.plugin.common.util;

import java.util.List;

/** Stand-in for the host's list helper. */
public class ListUtil {
    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}

package com.cyrotec.app.plugin.common.util;

import java.lang.reflect.Field;

/** Stand-in for the host's reflection helper: sets a field declared on the object's class or a superclass. */
public class ReflectUtil {
    public static void setFieldValue(Object target, String name, Object value) throws Exception {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                f.set(target, value);
                return;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }
}

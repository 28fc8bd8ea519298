package com.cyrotec.app.mass.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Stand-in for the host's reflection helper: calls a static method, sets a field. */
public class ReflectUtil {
    public static Object invokeStatic(Class<?> cls, String name, Object[] args) throws Exception {
        for (Method m : cls.getMethods()) {
            if (!m.getName().equals(name) || m.getParameterCount() != args.length) continue;
            Class<?>[] types = m.getParameterTypes();
            boolean fits = true;
            for (int i = 0; i < args.length; i++) {
                Class<?> t = types[i].isPrimitive() ? java.lang.invoke.MethodType.methodType(types[i]).wrap().returnType() : types[i];
                fits &= args[i] == null || t.isInstance(args[i]);
            }
            if (fits) return m.invoke(null, args);
        }
        throw new NoSuchMethodException(cls.getName() + "." + name);
    }

    /** Sets a field declared on the object's class or a superclass. */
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

package com.cyrotec.app.mass.util;

import java.lang.reflect.Method;

/** Stand-in for the host's reflection helper: calls the static method whose parameters take the arguments. */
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
}

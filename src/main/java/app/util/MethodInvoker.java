package app.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;

/** Gson's UnsafeAllocator role: makes an instance of a class without running its constructors (see app.util.*Invoker). */
public abstract class MethodInvoker {
    public abstract Object invoke(Class type) throws IllegalAccessException, InvocationTargetException;

    /** Rejects interfaces and abstract classes, which cannot be instantiated. */
    public static void checkType(Class type) {
        int modifiers = type.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            throw new UnsupportedOperationException("Interface can't be instantiated! Interface name: " + type.getName());
        }
        if (Modifier.isAbstract(modifiers)) {
            throw new UnsupportedOperationException("Abstract class can't be instantiated! Class name: " + type.getName());
        }
    }
}

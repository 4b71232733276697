/*
 * Calls a reflected static method with the requested Class and Object.class as its two arguments,
 * after MethodInvoker.checkType has accepted the type.
 */
package app.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class StaticObjectInvoker extends MethodInvoker {
    public final Method method;

    public StaticObjectInvoker(Method method) {
        this.method = method;
    }

    @Override
    public final Object invoke(Class type) throws IllegalAccessException, InvocationTargetException {
        MethodInvoker.checkType(type);
        return this.method.invoke(null, type, Object.class);
    }
}

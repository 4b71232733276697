/*
 * Calls a reflected static method with the requested Class and a fixed int as its two arguments,
 * after MethodInvoker.checkType has accepted the type.
 */
package app.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class StaticIntInvoker extends MethodInvoker {
    public final Method method;
    public final int argument;

    public StaticIntInvoker(int argument, Method method) {
        this.method = method;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Class type) throws IllegalAccessException, InvocationTargetException {
        MethodInvoker.checkType(type);
        return this.method.invoke(null, type, this.argument);
    }
}

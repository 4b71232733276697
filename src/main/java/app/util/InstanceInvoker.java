/*
 * Calls a reflected instance method on a fixed target, passing the requested Class as its only
 * argument, after MethodInvoker.checkType has accepted that type.
 */
package app.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class InstanceInvoker extends MethodInvoker {
    public final Method method;
    public final Object target;

    public InstanceInvoker(Method method, Object target) {
        this.method = method;
        this.target = target;
    }

    @Override
    public final Object invoke(Class type) throws IllegalAccessException, InvocationTargetException {
        MethodInvoker.checkType(type);
        return this.method.invoke(this.target, type);
    }
}

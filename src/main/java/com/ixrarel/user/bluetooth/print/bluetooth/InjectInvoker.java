/*
 * Calls a stored reflective method on a stored target object and reports failures to the log
 * instead of throwing them.
 */
package com.ixrarel.user.bluetooth.print.bluetooth;

import com.orhanobut.logger.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class InjectInvoker {

    private static final String TAG = "com.ixrarel.user.bluetooth.print.bluetooth.InjectInvoker";
    private Object beanObject;
    private Method method;

    public InjectInvoker(Object beanObject, Method method) {
        this.beanObject = beanObject;
        this.method = method;
    }

    /**
     * The varargs array is passed on unchanged, so each element becomes one argument of the target
     * method.
     */
    public void invoke(Object... objects) {
        invoke(beanObject, method, objects);
    }

    /**
     * With no arguments the method is invoked bare. Failures fall into three logged cases: a
     * message about a wrong argument count, an InvocationTargetException when the target method
     * itself threw, and anything else such as access errors. Nothing is rethrown, so callers
     * cannot tell whether the call succeeded.
     */
    public void invoke(Object injectObject, Method method, Object... objects) {
        try {
            method.setAccessible(true);
            method.setAccessible(true);
            if (objects.length == 0) {
                method.invoke(injectObject);
            } else {
                method.invoke(injectObject, objects);
            }
        } catch (Exception e) {
            // Matching depends on the runtime's message wording; any other wording falls through
            // to the later branches.
            if (e.getMessage() != null && e.getMessage().contains("wrong number of arguments")) {
                Logger.e(injectObject.getClass().getSimpleName() + " 方法 " + method + "参数个数不对 请检查\n");
            } else if (e instanceof InvocationTargetException) {

                Logger.e(injectObject.getClass().getSimpleName() + " 方法 " + method + "里面出错了 请检查\n");
                e.printStackTrace();
            } else {
                Logger.e(e, injectObject.getClass().getSimpleName() + " 方法 " + method + "调用出错了 请检查\n");
            }
        }
    }
}

/*
 * Holds a target object and a method and calls that method reflectively, logging the failure
 * instead of throwing it. The varargs-only overload uses the stored pair, while the three-argument
 * overload can call any method on any object.
 */
package com.norravex.bluetooth;

import com.orhanobut.logger.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class InjectInvoker {
    private static final String TAG = InjectInvoker.class.getName();
    private Object beanObject;
    private Method method;

    public InjectInvoker(Object beanObject, Method method) {
        this.beanObject = beanObject;
        this.method = method;
    }

    public void invoke(Object... param) {
        invoke(this.beanObject, this.method, param);
    }

    public void invoke(Object bean, Method method, Object... param) {
        try {

            // setAccessible lets private or otherwise inaccessible methods be called.
            method.setAccessible(true);
            method.setAccessible(true);
            if (param.length == 0) {
                method.invoke(bean);
            } else {
                method.invoke(bean, param);
            }
        } catch (Exception e) {
            // Failures are told apart by message and type: a wrong argument count, an exception
            // thrown inside the method (wrapped as InvocationTargetException), or any other
            // reflective error; none of them is rethrown.
            if (e.getMessage() != null && e.getMessage().contains("wrong number of arguments")) {
                Logger.e(bean.getClass().getSimpleName() + " 方法 " + method + "参数个数不对 请检查\n");
            } else if (e instanceof InvocationTargetException) {
                Logger.e(bean.getClass().getSimpleName() + " 方法 " + method + "里面出错了 请检查\n");
                e.printStackTrace();
            } else {
                Logger.e(e, bean.getClass().getSimpleName() + " 方法 " + method + "调用出错了 请检查\n");
            }
        }
    }
}

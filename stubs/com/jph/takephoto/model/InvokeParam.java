/* Stand-in for TakePhoto (com.jph.takephoto): a call on TakePhoto held back for a permission. */
package com.jph.takephoto.model;

import java.lang.reflect.Method;

/**
 * A call on the TakePhoto proxy: the proxy, the method and its arguments, so that it can be
 * made again once the permissions are granted.
 */
public class InvokeParam {

    private final Object proxy;
    private final Method method;
    private final Object[] args;

    public InvokeParam(Object proxy, Method method, Object[] args) {
        this.proxy = proxy;
        this.method = method;
        this.args = args;
    }

    public Object getProxy() {
        return proxy;
    }

    public Method getMethod() {
        return method;
    }

    public Object[] getArgs() {
        return args;
    }
}

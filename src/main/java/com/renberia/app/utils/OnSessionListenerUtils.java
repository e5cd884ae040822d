package com.renberia.app.utils;

import com.dravavio.qiwusession.SessionManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * Joins several session listeners into one.
 */
public final class OnSessionListenerUtils {
    private OnSessionListenerUtils() {
    }

    /**
     * A list with first at the head, then the other listeners (nulls left out).
     */
    public static List<SessionManager.OnSessionListener> addToFirst(SessionManager.OnSessionListener first,
                                                                    SessionManager.OnSessionListener... others) {
        List<SessionManager.OnSessionListener> list = new ArrayList<>();
        if (first != null) list.add(first);
        for (SessionManager.OnSessionListener other : others) {
            if (other != null) list.add(other);
        }
        return list;
    }

    /**
     * One listener that hands every call to each listener of the list in order; the result of
     * the last one is returned.
     */
    public static SessionManager.OnSessionListener concat(List<SessionManager.OnSessionListener> listeners) {
        List<SessionManager.OnSessionListener> copy = new ArrayList<>(listeners);
        return (SessionManager.OnSessionListener) Proxy.newProxyInstance(
                SessionManager.OnSessionListener.class.getClassLoader(),
                new Class<?>[]{SessionManager.OnSessionListener.class},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) return objectMethod(proxy, method, args);
                    Object result = null;
                    for (SessionManager.OnSessionListener listener : copy) {
                        try {
                            result = method.invoke(listener, args);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                    }
                    return result;
                });
    }

    private static Object objectMethod(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "equals":
                return proxy == args[0];
            case "hashCode":
                return System.identityHashCode(proxy);
            default:
                return "OnSessionListeners";
        }
    }
}

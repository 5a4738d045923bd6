/* Stand-in for AndroidEventBus (org.simple.eventbus): a working event bus delivering by type and tag. */
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Event bus: {@link #register} finds the object's {@link Subscriber} methods (in its class and
 * superclasses up to the java and android ones), {@link #post(Object, String)} calls every
 * registered method whose parameter type the event is an instance of and whose tag equals the
 * post's tag, on the thread its {@link ThreadMode} names. Subscribers are held weakly.
 */
public class EventBus {

    private static final String TAG = "EventBus";

    private static volatile EventBus sDefault;

    /** Subscriptions by the tag they listen to. */
    private final Map<String, List<Subscription>> mSubscriptions =
            new ConcurrentHashMap<String, List<Subscription>>();

    /** Subscriber methods found per class. */
    private final Map<Class<?>, List<Method>> mMethodCache = new ConcurrentHashMap<Class<?>, List<Method>>();

    private final ExecutorService mAsyncExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "AsyncEventHandler");
            thread.setDaemon(true);
            return thread;
        }
    });

    public static EventBus getDefault() {
        if (sDefault == null) {
            synchronized (EventBus.class) {
                if (sDefault == null) {
                    sDefault = new EventBus();
                }
            }
        }
        return sDefault;
    }

    /**
     * Registers every {@link Subscriber} method of the object. Registering the same object twice
     * adds nothing.
     */
    public void register(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        synchronized (this) {
            for (Method method : findSubscriberMethods(subscriber.getClass())) {
                Subscriber annotation = method.getAnnotation(Subscriber.class);
                String tag = annotation.tag();
                List<Subscription> list = mSubscriptions.get(tag);
                if (list == null) {
                    list = new CopyOnWriteArrayList<Subscription>();
                    mSubscriptions.put(tag, list);
                }
                boolean known = false;
                for (Subscription s : list) {
                    if (s.subscriber.get() == subscriber && s.method.equals(method)) {
                        known = true;
                        break;
                    }
                }
                if (!known) {
                    list.add(new Subscription(subscriber, method, annotation.mode()));
                }
            }
        }
    }

    /**
     * Removes every subscription of the object; deliveries already queued for it are dropped.
     */
    public void unregister(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        synchronized (this) {
            for (List<Subscription> list : mSubscriptions.values()) {
                for (Subscription s : list) {
                    Object target = s.subscriber.get();
                    if (target == null || target == subscriber) {
                        s.active = false;
                        list.remove(s);
                    }
                }
            }
        }
    }

    /** Posts the event under the default tag. */
    public void post(Object event) {
        post(event, Subscriber.DEFAULT_TAG);
    }

    /** Posts the event to the subscribers of the given tag whose parameter type fits it. */
    public void post(Object event, String tag) {
        if (event == null) {
            Log.e(TAG, "The event object is null");
            return;
        }
        if (tag == null) {
            tag = Subscriber.DEFAULT_TAG;
        }
        List<Subscription> list = mSubscriptions.get(tag);
        if (list == null) {
            return;
        }
        for (Subscription s : list) {
            if (!s.eventType.isInstance(event)) {
                continue;
            }
            deliver(s, event);
        }
    }

    private void deliver(final Subscription s, final Object event) {
        switch (s.mode) {
            case POST:
                s.invoke(event);
                break;
            case ASYNC:
                mAsyncExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        s.invoke(event);
                    }
                });
                break;
            case MAIN:
            default:
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        s.invoke(event);
                    }
                });
                break;
        }
    }

    private List<Method> findSubscriberMethods(Class<?> type) {
        List<Method> cached = mMethodCache.get(type);
        if (cached != null) {
            return cached;
        }
        List<Method> methods = new ArrayList<Method>();
        Set<String> seen = new LinkedHashSet<String>();
        Class<?> clazz = type;
        while (clazz != null && !isSystemClass(clazz.getName())) {
            for (Method method : clazz.getDeclaredMethods()) {
                Subscriber annotation = method.getAnnotation(Subscriber.class);
                if (annotation == null || method.getParameterTypes().length != 1
                        || Modifier.isStatic(method.getModifiers())) {
                    continue;
                }
                // An overriding method hides the one it overrides (same name, type and tag).
                String key = method.getName() + "(" + method.getParameterTypes()[0].getName() + ")" + annotation.tag();
                if (seen.add(key)) {
                    method.setAccessible(true);
                    methods.add(method);
                }
            }
            clazz = clazz.getSuperclass();
        }
        mMethodCache.put(type, methods);
        return methods;
    }

    private static boolean isSystemClass(String name) {
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.");
    }

    private static final Map<Class<?>, Class<?>> BOXED = new HashMap<Class<?>, Class<?>>();

    static {
        BOXED.put(boolean.class, Boolean.class);
        BOXED.put(byte.class, Byte.class);
        BOXED.put(char.class, Character.class);
        BOXED.put(short.class, Short.class);
        BOXED.put(int.class, Integer.class);
        BOXED.put(long.class, Long.class);
        BOXED.put(float.class, Float.class);
        BOXED.put(double.class, Double.class);
    }

    /** One subscriber method of one registered object. */
    private static final class Subscription {
        final WeakReference<Object> subscriber;
        final Method method;
        final Class<?> eventType;
        final ThreadMode mode;
        volatile boolean active = true;

        Subscription(Object subscriber, Method method, ThreadMode mode) {
            this.subscriber = new WeakReference<Object>(subscriber);
            this.method = method;
            Class<?> param = method.getParameterTypes()[0];
            this.eventType = param.isPrimitive() ? BOXED.get(param) : param;
            this.mode = mode;
        }

        void invoke(Object event) {
            Object target = subscriber.get();
            if (!active || target == null) {
                return;
            }
            try {
                method.invoke(target, event);
            } catch (InvocationTargetException e) {
                Log.e(TAG, "Subscriber " + method + " threw", e.getCause());
            } catch (IllegalAccessException e) {
                Log.e(TAG, "Cannot call subscriber " + method, e);
            } catch (IllegalArgumentException e) {
                Log.e(TAG, "Cannot call subscriber " + method, e);
            }
        }
    }
}

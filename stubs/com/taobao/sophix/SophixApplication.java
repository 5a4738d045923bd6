package com.taobao.sophix;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Stand-in for Sophix's SophixApplication: the application the manifest names, which starts the
 * real application named by the {@link SophixEntry} on one of its nested classes. Once the stub
 * is attached (hot-fix set up), {@link #onCreate()} creates the real application, attaches it to
 * the same base context and forwards onCreate and the other application callbacks to it.
 * <p>
 * Unlike Sophix, it does not put the real application in the stub's place in the framework:
 * {@code getApplication()} and {@code getApplicationContext()} still return the stub.
 */
public class SophixApplication extends Application {

    private Application realApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        realApplication = createRealApplication();
        if (realApplication != null) {
            replaceInFramework(realApplication, getBaseContext());
            realApplication.onCreate();
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (realApplication != null) {
            realApplication.onTerminate();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (realApplication != null) {
            realApplication.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (realApplication != null) {
            realApplication.onLowMemory();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (realApplication != null) {
            realApplication.onTrimMemory(level);
        }
    }

    /**
     * Creates the application named by the entry annotation and attaches it to this
     * application's base context; null when no nested class carries the annotation.
     */
    private Application createRealApplication() {
        Class<? extends Application> realClass = findEntry();
        if (realClass == null) {
            return null;
        }
        try {
            Application application = realClass.getDeclaredConstructor().newInstance();
            attach(application, getBaseContext());
            return application;
        } catch (Exception e) {
            throw new IllegalStateException("Cannot start the real application " + realClass.getName(), e);
        }
    }

    /**
     * Puts the application in the stub's place: the activity thread's initial application and the
     * loaded package's application, where those fields are reachable.
     */
    private static void replaceInFramework(Application application, Context base) {
        try {
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            Object thread = threadClass.getMethod("currentActivityThread").invoke(null);
            if (thread != null) {
                setField(threadClass, thread, "mInitialApplication", application);
            }
            Field packageInfo = base.getClass().getDeclaredField("mPackageInfo");
            packageInfo.setAccessible(true);
            Object loadedApk = packageInfo.get(base);
            if (loadedApk != null) {
                setField(loadedApk.getClass(), loadedApk, "mApplication", application);
            }
        } catch (Exception e) {
            // The stub stays the framework's application; the real one still runs.
        }
    }

    private static void setField(Class<?> type, Object target, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    private Class<? extends Application> findEntry() {
        for (Class<?> type = getClass(); type != null && type != SophixApplication.class;
                type = type.getSuperclass()) {
            for (Class<?> nested : type.getDeclaredClasses()) {
                SophixEntry entry = nested.getAnnotation(SophixEntry.class);
                if (entry != null) {
                    return entry.value();
                }
            }
        }
        return null;
    }

    /**
     * Attaches the application to the base context as the framework does (Application.attach),
     * or, where that is not reachable, through attachBaseContext.
     */
    private static void attach(Application application, Context base) throws Exception {
        Method attach;
        try {
            attach = Application.class.getDeclaredMethod("attach", Context.class);
        } catch (NoSuchMethodException e) {
            attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        }
        attach.setAccessible(true);
        attach.invoke(application, base);
    }
}

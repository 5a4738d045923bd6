package com.obdera.accmobile.course.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.obdera.framework.log.Logger;

import java.lang.reflect.Field;

/**
 * Base of the annotated toast views: {@link #createView(Context)} inflates the layout that the
 * class's {@link LayoutRes} names and sets each {@link ViewId} field to the view of that id.
 */
public abstract class ToastBase {

    /** Whether the toast may be shown now. */
    protected boolean canShow() {
        return true;
    }

    /**
     * A fresh view from the nearest {@link LayoutRes} of the class or its parents, with the
     * {@link ViewId} fields of the whole class chain bound; null when no class names a layout.
     */
    public View createView(Context context) {
        LayoutRes layout = null;
        for (Class<?> type = getClass(); type != null && layout == null; type = type.getSuperclass()) {
            layout = type.getAnnotation(LayoutRes.class);
        }
        if (layout == null) {
            return null;
        }
        View view = LayoutInflater.from(context).inflate(layout.value(), null);
        for (Class<?> type = getClass(); type != null && type != ToastBase.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                ViewId id = field.getAnnotation(ViewId.class);
                if (id == null) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(this, view.findViewById(id.value()));
                } catch (IllegalAccessException e) {
                    Logger.error("ToastBase", "bind " + field.getName() + ": " + e);
                }
            }
        }
        return view;
    }
}

/*
 * Runtime-visible type annotation holding a layout resource id; IconToastView carries it.
 */
package com.obdera.accmobile.course.widget;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE}) @Retention(RetentionPolicy.RUNTIME) public @interface LayoutRes {
    int value();
}

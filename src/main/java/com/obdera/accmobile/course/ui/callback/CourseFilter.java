/*
 * Declares an empty generic interface with a single type parameter S.
 */
package com.obdera.accmobile.course.ui.callback;

public interface CourseFilter<S> {
}

/*
 * Declares an interface with no methods, implemented by CourseWarePresenter.
 */
package com.obdera.accmobile.newplayer.video;

public interface CourseWarePlayerHook {
}

/*
 * Marker type with no members, implemented by BasePresenter.
 */
package com.obdera.accmobile.newplayer.base;

public interface Presenter {
}

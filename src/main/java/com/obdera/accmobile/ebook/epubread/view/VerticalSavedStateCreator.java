/*
 * Rebuilds VerticalViewPager.SavedState objects from a Parcel through the support library's
 * ParcelableCompat creator callbacks, passing the supplied class loader on to the SavedState
 * constructor.
 */
package com.obdera.accmobile.ebook.epubread.view;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

final class VerticalSavedStateCreator implements ParcelableCompatCreatorCallbacks<VerticalViewPager.SavedState> {

	VerticalSavedStateCreator() {
	}

	@Override
	public VerticalViewPager.SavedState createFromParcel(
			Parcel in, ClassLoader loader) {
		return new VerticalViewPager.SavedState(in, loader);
	}

	@Override
	public VerticalViewPager.SavedState[] newArray(int size) {
		return new VerticalViewPager.SavedState[size];
	}

}

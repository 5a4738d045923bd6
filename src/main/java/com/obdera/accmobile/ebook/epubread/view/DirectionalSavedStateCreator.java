/*
 * Rebuilds DirectionalViewpager.SavedState objects from a Parcel through the support library's
 * ParcelableCompat creator callbacks, passing the supplied class loader on to the SavedState
 * constructor.
 */
package com.obdera.accmobile.ebook.epubread.view;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

final class DirectionalSavedStateCreator implements
		ParcelableCompatCreatorCallbacks<DirectionalViewpager.SavedState> {
	
	DirectionalSavedStateCreator() {
	}

	@Override
	public DirectionalViewpager.SavedState createFromParcel(
			Parcel in, ClassLoader loader) {
		return new DirectionalViewpager.SavedState(in, loader);
	}

	@Override
	public DirectionalViewpager.SavedState[] newArray(int size) {
		return new DirectionalViewpager.SavedState[size];
	}

}

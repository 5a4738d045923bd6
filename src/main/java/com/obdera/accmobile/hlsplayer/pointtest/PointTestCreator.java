/*
 * Parcelable creator for PointTest: it rebuilds an instance through the Parcel constructor, which
 * reads fields in writeToParcel's order, and allocates typed arrays.
 */
package com.obdera.accmobile.hlsplayer.pointtest;

import android.os.Parcel;
import android.os.Parcelable;

final class PointTestCreator implements Parcelable.Creator<PointTest> {

	@Override
	public PointTest createFromParcel(Parcel in) {
		return new PointTest(in);
	}

	@Override
	public PointTest[] newArray(int size) {
		return new PointTest[size];
	}
}

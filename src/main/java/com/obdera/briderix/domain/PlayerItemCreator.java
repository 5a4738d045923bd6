/*
 * Rebuilds PlayerItem objects from a Parcel through PlayerItem's Parcel constructor, and makes
 * arrays of them for Android's Parcelable machinery.
 */
package com.obdera.briderix.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class PlayerItemCreator implements Parcelable.Creator<PlayerItem> {
    @Override
    public PlayerItem createFromParcel(Parcel in) {
        return new PlayerItem(in);
    }

    @Override
    public PlayerItem[] newArray(int size) {
        return new PlayerItem[size];
    }
}

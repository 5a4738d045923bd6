package com.telnofen.questionlibray.ask.localimage.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Makes Album objects from a Parcel.
 */
class AlbumCreator implements Parcelable.Creator<Album> {

    @Override
    public Album createFromParcel(Parcel source) {
        return new Album(source);
    }

    @Override
    public Album[] newArray(int size) {
        return new Album[size];
    }
}

package com.telnofen.questionlibray.ask.localimage.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Makes ImageBean objects from a Parcel.
 */
class ImageBeanCreator implements Parcelable.Creator<ImageBean> {

    @Override
    public ImageBean createFromParcel(Parcel source) {
        return new ImageBean(source);
    }

    @Override
    public ImageBean[] newArray(int size) {
        return new ImageBean[size];
    }
}

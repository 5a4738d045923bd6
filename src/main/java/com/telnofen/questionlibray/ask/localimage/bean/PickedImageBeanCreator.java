/*
 * Parcelable.Creator for PickedImageBean: createFromParcel hands the Parcel to the bean's Parcel
 * constructor, and newArray allocates a typed array of the requested size.
 */
package com.telnofen.questionlibray.ask.localimage.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class PickedImageBeanCreator implements Parcelable.Creator<PickedImageBean> {
    @Override
    public PickedImageBean createFromParcel(Parcel in) {
        return new PickedImageBean(in);
    }

    @Override
    public PickedImageBean[] newArray(int size) {
        return new PickedImageBean[size];
    }
}

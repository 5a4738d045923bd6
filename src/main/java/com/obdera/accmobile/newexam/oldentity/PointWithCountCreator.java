/*
 * Parcelable creator for PointWithCount: it rebuilds an instance by passing the parcel to its
 * Parcel constructor and allocates arrays of the requested size.
 */
package com.obdera.accmobile.newexam.oldentity;

import android.os.Parcel;
import android.os.Parcelable;

final class PointWithCountCreator implements Parcelable.Creator<PointWithCount> {
    // 使用接口创建Parcelable的实例
    @Override
    public PointWithCount createFromParcel(Parcel source) {
        return new PointWithCount(source);
    }

    // 使用接口生成指定长度的Parcelable类型的空数组
    @Override
    public PointWithCount[] newArray(int size) {
        return new PointWithCount[size];
    }
}

/*
 * Rebuilds ErrorStoreTotalInfo objects from a parcel and makes typed arrays for them, serving as
 * that class's CREATOR.
 */
package com.obdera.accmobile.newexam.oldentity;

import android.os.Parcel;
import android.os.Parcelable;

final class ErrorStoreTotalInfoCreator implements Parcelable.Creator<ErrorStoreTotalInfo> {
    // 使用接口创建Parcelable的实例
    @Override
    public ErrorStoreTotalInfo createFromParcel(Parcel source) {
        // Calls the protected Parcel constructor, which is reachable because both classes share a
        // package.
        return new ErrorStoreTotalInfo(source);
    }

    // 使用接口生成指定长度的Parcelable类型的空数组
    @Override
    public ErrorStoreTotalInfo[] newArray(int size) {
        return new ErrorStoreTotalInfo[size];
    }
}

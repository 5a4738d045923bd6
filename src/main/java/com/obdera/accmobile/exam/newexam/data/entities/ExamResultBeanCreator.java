/*
 * Rebuilds an ExamResultBean from a Parcel through its protected constructor and allocates typed
 * arrays; ExamResultBean exposes it as CREATOR.
 */
package com.obdera.accmobile.exam.newexam.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

final class ExamResultBeanCreator implements Parcelable.Creator<ExamResultBean> {
    @Override
    public ExamResultBean createFromParcel(Parcel source) {
        return new ExamResultBean(source);
    }

    @Override
    public ExamResultBean[] newArray(int size) {
        return new ExamResultBean[size];
    }
}

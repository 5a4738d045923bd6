/*
 * Parcelable totals for the error notebook: a question count, a related point count and a list of
 * PointWithCount entries. The Parcel constructor and writeToParcel must handle the three fields in
 * the same order, and the two count getters substitute "0" for empty values.
 */
package com.obdera.accmobile.exam.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.obdera.accmobile.newexam.oldentity.PointWithCount;
import com.obdera.framework.util.StringUtils;

import java.util.ArrayList;

/**
 * 我的错题本总统计数据
 */
public class ErrorStoreTotalInfo implements Parcelable {
	private String totalQuesCount;
	private String relatePointCount;
	private ArrayList<PointWithCount> allPoint;

	public ErrorStoreTotalInfo() {

	}

	/**
	 * Reads in the order writeToParcel writes: totalQuesCount, relatePointCount, then the typed
	 * list; reordering either side would shift every value read after the change.
	 */
	protected ErrorStoreTotalInfo(Parcel in) {
		totalQuesCount = in.readString();
		relatePointCount = in.readString();
		allPoint = in.createTypedArrayList(PointWithCount.CREATOR);
	}

	public static final Parcelable.Creator<ErrorStoreTotalInfo> CREATOR = new Parcelable.Creator<ErrorStoreTotalInfo>() {
		@Override
		public ErrorStoreTotalInfo createFromParcel(Parcel in) {
			return new ErrorStoreTotalInfo(in);
		}

		@Override
		public ErrorStoreTotalInfo[] newArray(int size) {
			return new ErrorStoreTotalInfo[size];
		}
	};

	public ArrayList<PointWithCount> getAllPoint() {
		return allPoint;
	}

	public String getRelatePointCount() {
		// The default is written back into the field, so once this getter sees an empty count the
		// field holds "0" and a later writeToParcel sends "0" rather than the original value.
		if (StringUtils.isEmpty(relatePointCount)) {
			relatePointCount = "0";
		}
		return relatePointCount;
	}

	public String getTotalQuesCount() {
		if (StringUtils.isEmpty(totalQuesCount)) {
			totalQuesCount = "0";
		}
		return totalQuesCount;
	}

	public void setAllPoint(ArrayList<PointWithCount> allPoint) {
		this.allPoint = allPoint;
	}

	public void setRelatePointCount(String relatePointCount) {
		this.relatePointCount = relatePointCount;
	}

	public void setTotalQuesCount(String totalQuesCount) {
		this.totalQuesCount = totalQuesCount;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(totalQuesCount);
		dest.writeString(relatePointCount);
		dest.writeTypedList(allPoint);
	}
}

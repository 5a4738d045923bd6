/*
 * Wrong-question book entry with an id, a label and a list of PointWithCount items, passed between
 * Android components as a Parcelable.
 */
package com.obdera.accmobile.newexam.oldentity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 错题本外部对象的bean
 * 
 */

public class ErrorStoreTotalInfo implements Parcelable{

	private String infoId;

	private String label;

	private ArrayList<PointWithCount> pointList;

	
	public ErrorStoreTotalInfo() {
	}

	/**
	 * Reads fields in the same order writeToParcel writes them: infoId, label, then the typed
	 * list. Changing one order without the other misreads the parcel.
	 */
	protected ErrorStoreTotalInfo(Parcel in) {
		this.infoId = in.readString();
		this.label = in.readString();
		this.pointList = in.createTypedArrayList(PointWithCount.CREATOR);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(infoId);
		dest.writeString(label);
		dest.writeTypedList(pointList);
	}

	/**
	 * Android looks up this public static CREATOR field to rebuild instances from a parcel.
	 */
	public static final Parcelable.Creator<ErrorStoreTotalInfo> CREATOR = new ErrorStoreTotalInfoCreator();
}

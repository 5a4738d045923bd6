/*
 * Holds one image's order number, file path and init flag, and lets Android pass it between
 * components as a Parcelable. writeToParcel and the Parcel constructor handle the same three
 * fields in the same order.
 */
package com.obdera.accmobile.localimage.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageBean implements Parcelable {

	int imgOrder;
	String imgPath;
	boolean isInit = false;

	public ImageBean(int order, String path) {
		this.imgOrder = order;
		this.imgPath = path;
	}

	public static final Creator<ImageBean> CREATOR = new Creator<ImageBean>() {
		@Override
		public ImageBean createFromParcel(Parcel source) {
			return new ImageBean(source);
		}

		@Override
		public ImageBean[] newArray(int size) {
			return new ImageBean[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(imgOrder);
		dest.writeString(imgPath);
		// The flag is boxed and written as a Boolean value. The Parcel constructor reads it back
		// with readValue and unboxes it, so the write order and the read order must stay matched.
		dest.writeValue(isInit);
	}

	protected ImageBean(Parcel in) {
		this.imgOrder = in.readInt();
		this.imgPath = in.readString();
		this.isInit = (boolean) in.readValue(Boolean.class.getClassLoader());
	}

	public boolean isInit() {
		return isInit;
	}

	public void setIsInit(boolean isInit) {
		this.isInit = isInit;
	}

	public int getImgOrder() {
		return imgOrder;
	}

	public void setImgOrder(int imgOrder) {
		this.imgOrder = imgOrder;
	}

	public String getImgPath() {
		return imgPath;
	}

	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}

}

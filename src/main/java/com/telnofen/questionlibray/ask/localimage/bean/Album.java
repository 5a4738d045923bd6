/*
 * Parcelable value object for one image album: a bucket id, its display name and how many images
 * it holds. writeToParcel and the Parcel constructor handle the fields in the same order (long,
 * then string, then int), and CREATOR rebuilds instances from a Parcel.
 */
package com.telnofen.questionlibray.ask.localimage.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 相册bean
 */
public class Album implements Parcelable {
    public long bucketId;
    public String bucketName;
    public int imageCount;


    public Album(long bucketId, String bucketName, int imageCount) {
        this.bucketId = bucketId;
        this.bucketName = bucketName;
        this.imageCount = imageCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.bucketId);
        dest.writeString(this.bucketName);
        dest.writeInt(this.imageCount);
    }

    protected Album(Parcel in) {
        this.bucketId = in.readLong();
        this.bucketName = in.readString();
        this.imageCount = in.readInt();
    }

    public static final Creator<Album> CREATOR = new AlbumCreator();
}

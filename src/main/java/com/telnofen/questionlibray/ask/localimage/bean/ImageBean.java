/*
 * Parcelable image entry made of a file path, a list position that can be changed later and a
 * selection flag that starts false.
 */
package com.telnofen.questionlibray.ask.localimage.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 图片bean
 */
public class ImageBean implements Parcelable {
    int position;
    String path;
    boolean selected = false;

    public ImageBean(int position, String path) {
        this.position = position;
        this.path = path;
    }

    public int getPosition() {
        return position;
    }

    public String getPath() {
        return path;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.position);
        dest.writeString(this.path);
        // The flag is boxed and written with writeValue, so the Parcel constructor reads it back
        // with readValue and a cast. Reads must keep the same int, string, value order, or every
        // field after a mismatch is misread.
        dest.writeValue(this.selected);
    }

    protected ImageBean(Parcel in) {
        this.position = in.readInt();
        this.path = in.readString();
        this.selected = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Creator<ImageBean> CREATOR = new ImageBeanCreator();
}

package com.obdera.webcast.vo;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

/**
 * A loaded bitmap and the image view it goes into, handed from the loading thread to the UI
 * thread inside a message. It only travels within the process, so it writes nothing to a parcel.
 */
public class BitmapData implements Parcelable {

    public Bitmap bitmap;
    public ImageView imageView;

    public BitmapData(Bitmap bitmap, ImageView imageView) {
        this.bitmap = bitmap;
        this.imageView = imageView;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<BitmapData> CREATOR = new Creator<BitmapData>() {
        @Override
        public BitmapData createFromParcel(Parcel source) {
            return new BitmapData(null, null);
        }

        @Override
        public BitmapData[] newArray(int size) {
            return new BitmapData[size];
        }
    };
}

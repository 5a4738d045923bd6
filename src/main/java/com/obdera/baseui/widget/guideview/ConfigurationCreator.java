/*
 * Rebuilds a Configuration from a Parcel by reading values in the exact order
 * Configuration.writeToParcel wrote them; reordering either side shifts every later field.
 */
package com.obdera.baseui.widget.guideview;

import android.os.Parcel;
import android.os.Parcelable;

final class ConfigurationCreator implements Parcelable.Creator<Configuration> {

    @Override
    public Configuration createFromParcel(Parcel source) {
        Configuration Configuration = new Configuration();
        Configuration.maskAlpha = source.readInt();
        Configuration.highlightLeft = source.readInt();
        Configuration.highlightTop = source.readInt();
        Configuration.maskColor = source.readInt();
        Configuration.offsetX = source.readInt();

        Configuration.paddingLeft = source.readInt();
        Configuration.paddingTop = source.readInt();
        Configuration.paddingRight = source.readInt();
        Configuration.paddingBottom = source.readInt();

        Configuration.cornerRadius = source.readInt();

        Configuration.offsetY = source.readInt();

        // Only a byte of 1 reads as true; writeToParcel writes 1 or 0.
        Configuration.dismissOnTouch = source.readByte() == 1;
        Configuration.ignoreOverlap = source.readByte() == 1;
        return Configuration;
    }

    @Override
    public Configuration[] newArray(int size) {
        // Returns an array of the given size with null elements, as Parcelable.Creator requires.
        return new Configuration[size];
    }
}

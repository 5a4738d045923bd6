/*
 * Holds the settings of one guide overlay: the highlighted view, the padding around the tip
 * content, the hole's corner radius, the mask alpha and color, a manual highlight position, layout
 * offsets and the dismiss and overlap flags. writeToParcel writes eleven ints and two bytes, and
 * ConfigurationCreator reads them back in the same order. targetView, showing, gravity and
 * arrowGravity are not written, so a rebuilt copy has their declared defaults.
 */
package com.obdera.baseui.widget.guideview;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Guide配置
 *
 */
 class Configuration implements Parcelable{
    /** 高亮控件 */
    View targetView = null;
    /** 提示内容距离目标控件的padding */
    int paddingLeft = 0;
    int paddingTop = 0;
    int paddingRight = 0;
    int paddingBottom = 0;
    /** 镂空圆角 */
    int cornerRadius = 0;
    /** 遮罩透明度 */
    int maskAlpha = 255;
    /** 手动设置高亮控件on mask view的坐标 */
    int highlightLeft = -1;
    int highlightTop = -1;
    /** 手动设置布局偏移量 */
    int offsetX = 0, offsetY = 0;
    /** 透明区域遮罩颜色 */
    int maskColor = android.R.color.black;
    /** 是否在结束引导时点击屏幕消除，默认点击消除 */
    boolean dismissOnTouch = true;
    /** 是否强制不覆盖虚拟按键，默认不强制不覆盖 */
    boolean ignoreOverlap = false;
    /** 是否已展示，默认未展示 */
    boolean showing = false;
    /** 提示布局在目标控件的位置 */
    int gravity = -1;
    /** 箭头相对目标控件的位置 */
    int arrowGravity = -1;


    public static final Creator<Configuration> CREATOR = new ConfigurationCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match createFromParcel exactly; offsetY comes after cornerRadius,
        // not beside offsetX.
        dest.writeInt(this.maskAlpha);
        dest.writeInt(this.highlightLeft);
        dest.writeInt(this.highlightTop);
        dest.writeInt(this.maskColor);
        dest.writeInt(this.offsetX);

        dest.writeInt(this.paddingLeft);
        dest.writeInt(this.paddingTop);
        dest.writeInt(this.paddingRight);
        dest.writeInt(this.paddingBottom);

        dest.writeInt(this.cornerRadius);
        dest.writeInt(this.offsetY);

        dest.writeByte((byte) (this.dismissOnTouch ? 1 : 0));
        dest.writeByte((byte) (this.ignoreOverlap ? 1 : 0));
    }
}

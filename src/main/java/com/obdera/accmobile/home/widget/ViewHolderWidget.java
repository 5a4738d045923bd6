/*
 * LinearLayout holding references to a list section's child views: a heading, a "more" link, a
 * list, a Banner, three images and an image with title, user and update-time text. It exposes them
 * through getters plus two setters. No shown code assigns these fields, so the getters return null
 * and the setters do nothing until something sets them.
 */
package com.obdera.accmobile.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.youth.banner.Banner;

public class ViewHolderWidget extends LinearLayout {
    private TextView tvDisitemName;
    private TextView tvMore;
    private ListView listView;
    private Banner banner;
    private ImageView imageFirst;
    private ImageView imageSecond;
    private ImageView imageThird;

    private TextView tvInfoTitle;
    private TextView tvNewsUser;
    private TextView tvUpdateTime;
    private ImageView imageView;

    /**
     * Only XML-style constructors exist, so the widget is meant to be inflated from a layout.
     */
    public ViewHolderWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ViewHolderWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * FIT_XY stretches each image to its bounds without keeping aspect ratio. A null element
     * throws.
     */
    private void setImageScaleTypeXY(ImageView... images) {
        for (ImageView image : images) {
            image.setScaleType(ImageView.ScaleType.FIT_XY);
        }
    }

    public Banner getBanner() {
        return banner;
    }

    public ImageView getImageFirst() {
        return imageFirst;
    }

    public ImageView getImageSecond() {
        return imageSecond;
    }

    public ImageView getImageThird() {
        return imageThird;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public ListView getListView() {
        return listView;
    }


    public TextView getTvInfoTitle() {
        return tvInfoTitle;
    }

    public TextView getTvNewsUser() {
        return tvNewsUser;
    }

    public TextView getTvUpdateTime() {
        return tvUpdateTime;
    }

    /**
     * Null-guarded, so calling it before the heading view is set does nothing.
     */
    public void setDisitemName(String disitemName) {
        if (tvDisitemName != null) {
            tvDisitemName.setText(disitemName);
        }
    }

    /**
     * Same null guard as setDisitemName; the listener is silently dropped if tvMore is unset.
     */
    public void setMoreOnclick(OnClickListener moreOnclick) {
        if (tvMore != null) {
            tvMore.setOnClickListener(moreOnclick);
        }
    }

}

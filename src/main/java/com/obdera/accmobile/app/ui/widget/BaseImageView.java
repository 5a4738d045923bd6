/*
 * Builds image-loading display options (RGB_565 bitmaps, memory and disk caching), then inflates a
 * layout holding an image and a description text and adds it as a child of this RelativeLayout.
 * All three constructors funnel into init, and setDescBackground restyles the description text.
 */
package com.obdera.accmobile.app.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class BaseImageView extends RelativeLayout {
    private ImageView imageView;
    private TextView descText;
    private DisplayImageOptions displayOptions;

    public BaseImageView(Context context) {
        super(context);
        init(context);
    }

    public BaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Without a context nothing is inflated, so imageView and descText stay null;
        // setDescBackground checks for that.
        if (null == context)
            return;
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // RGB_565 stores two bytes per pixel with no alpha, half the memory of ARGB_8888.
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        builder.cacheInMemory();
        builder.cacheOnDisc();
        displayOptions = builder.build();
        // Inflated with a null root, so only the addView below attaches it to this layout.
        View v = View.inflate(context, R.layout.base_image, null);
        imageView = (ImageView) v.findViewById(R.id.base_image);
        descText = (TextView) v.findViewById(R.id.base_text);
        addView(v);
    }

    public void setDescBackground(int resId) {
        if (descText != null) {
            descText.setBackgroundResource(resId);
        }
    }
}

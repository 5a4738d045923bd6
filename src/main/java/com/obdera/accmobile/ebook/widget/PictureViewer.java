/*
 * Shows a bitmap in a popup layout with zoom-in, zoom-out and close buttons. Zooming changes the
 * image view's layout params in steps of the base height, keeps the base aspect ratio, and stays
 * between half and twice the base size. Closing removes the layout from its parent and recycles
 * the bitmap.
 */
package com.obdera.accmobile.ebook.widget;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;

public class PictureViewer implements View.OnClickListener {

    private Bitmap bitmap;
    private RelativeLayout popupLayout;
    private ImageView imageView;
    private LinearLayout.LayoutParams layoutParams;
    /**
     * baseHeight must be positive, because widths are derived by dividing by it.
     */
    private int baseWidth;
    private int baseHeight;
    private View anchorView;

    private void zoomIn(float ratio) {
        if (layoutParams == null) {
            // Fetched once and reused; the cast requires the image view to sit in a LinearLayout.
            layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        }
        // Example with base 400x300 and ratio 0.5: height 300 grows to 450 (width 600), then to
        // 600 (width 800). After that, width 800 fails the check and zooming stops.
        if (layoutParams.width < baseWidth * 2 && layoutParams.height < baseHeight * 2) {
            // 增加图片的缩放
            if (ratio == -1) {
                // A ratio of -1 selects a fine step of one fiftieth of the base height, or one
                // fifth when the base is under 50 pixels, where one fiftieth would be zero in
                // integer division.
                if (baseHeight >= 50) {
                    layoutParams.height = layoutParams.height + baseHeight / 50;
                } else {
                    layoutParams.height = layoutParams.height + baseHeight / 5;
                }
            } else {
                layoutParams.height = (int) (layoutParams.height + baseHeight * ratio);
            }
            // 然后根据本身图片固定的比例计算
            layoutParams.width = (layoutParams.height * baseWidth) / baseHeight;
            imageView.setLayoutParams(layoutParams);
        }
    }

    private void zoomOut(float ratio) {
        if (layoutParams == null) {
            layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        }
        // From the base size, one 0.5 step reaches exactly half (300 to 150 high, 200 wide for
        // 400x300). The strict check then stops further shrinking.
        if (layoutParams.width > baseWidth / 2 && layoutParams.height > baseHeight / 2) {
            if (ratio == -1) {
                if (baseHeight >= 50) {
                    layoutParams.height = layoutParams.height - baseHeight / 50;
                } else {
                    layoutParams.height = layoutParams.height - baseHeight / 5;
                }
            } else {
                layoutParams.height = (int) (layoutParams.height - baseHeight * ratio);
            }
            layoutParams.width = (layoutParams.height * baseWidth) / baseHeight;
            imageView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Returns false after closing a showing popup, and true when there was nothing to close.
     */
    public boolean closeIfShowing() {
        if (popupLayout != null && popupLayout.getVisibility() == View.VISIBLE && popupLayout.getParent() != null) {
            popupLayout.setVisibility(View.INVISIBLE);
            ((ViewGroup) popupLayout.getParent()).removeView(popupLayout);
            if (bitmap != null) {
                bitmap.recycle();
            }
            return false;
        } else {
            return true;

        }
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        switch (v.getId()) {
        case R.id.mplayer_zoom_in_icon:

            zoomIn((float) 0.5);
            break;
        case R.id.mplayer_zoom_out_icon:

            zoomOut((float) 0.5);
            break;
        case R.id.bottom_close:
            // The close button removes the layout from the anchor view's parent, so the popup must
            // have been added there.
            popupLayout.setVisibility(View.INVISIBLE);
            ((ViewGroup) anchorView.getParent()).removeView(popupLayout);
            if (bitmap != null) {
                bitmap.recycle();
            }
            break;
        }
    }

}

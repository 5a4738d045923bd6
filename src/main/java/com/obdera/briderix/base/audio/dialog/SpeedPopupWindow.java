/*
 * Small non-focusable popup showing a speed label between back and forward buttons, exposed as
 * public fields for the caller to fill and wire. The constructor inflates the layout and then
 * measures it once, so showAbove can center the popup over an anchor and place it 10 dp above
 * without waiting for a layout pass.
 */
package com.obdera.briderix.base.audio.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.player.IdRes;
import app.player.LayoutRes;
import com.obdera.briderix.util.PlayerUtil;

public class SpeedPopupWindow extends PopupWindow {

    public TextView speedText;

    public ImageView backButton, forwardButton;

    private Context context;

    private View contentView;

    private int contentHeight;

    private int contentWidth;

    public SpeedPopupWindow(Context context) {
        super(context);
        this.context = context;
        initView(context);
        // Has to follow initView, since it measures contentView.
        measureContent();
    }

    public void initView(Context context) {
        contentView = LayoutInflater.from(context)
            .inflate(LayoutRes.briderix_audio_speed_layout, null, false);
        forwardButton = (ImageView) contentView.findViewById(IdRes.briderix_audio_pop_forward);
        speedText = (TextView) contentView.findViewById(IdRes.briderix_audio_pop_speed);
        backButton = (ImageView) contentView.findViewById(IdRes.briderix_audio_pop_back);
        setContentView(contentView);
    }

    private void measureContent() {
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(false);
        setOutsideTouchable(false);
        // Color value 0 is fully transparent, so only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable(0));
        // UNSPECIFIED lets the content take its natural size, which matches the WRAP_CONTENT
        // window size and is cached for positioning.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        contentHeight = contentView.getMeasuredHeight();
        contentWidth = contentView.getMeasuredWidth();
    }

    /**
     * Worked case at a density where 10 dp is 30 px: an anchor at (300, 1200), 100 px wide, with
     * 160 by 60 content gives x = 300 + 50 - 80 = 270 and y = 1200 - 60 - 30 = 1110.
     */
    public void showAbove(View anchorView) {
        int[] anchorLoc = new int[2];
        // 获取锚点View在屏幕上的左上角坐标位置
        anchorView.getLocationOnScreen(anchorLoc);
        // The dp margin needs a context, so without one nothing is shown.
        if (context != null) {
            showAtLocation(anchorView, Gravity.NO_GRAVITY,
                    //x坐标居中
                    anchorLoc[0] + anchorView.getWidth() / 2 - contentWidth / 2,
                    //y坐标在锚点View上方（留出margin）
                    anchorLoc[1] - contentHeight - PlayerUtil.dpToPx(context, 10));
        }
    }

}

/*
 * Error and empty-state placeholder: a centered message with an icon drawn above it and a retry
 * button, built in code by the init override. The message is anchored above the button through the
 * id 89. showNetworkError and showEmpty swap the icon between the network and empty images before
 * changing visibility. The remaining setters let callers change the texts, sizes, colors,
 * background and retry action.
 */
package com.obdera.accmobile.app.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.framework.util.UiUtil;
import e.e.theme.ThemeColor;

public class LoadErrLayout extends BaseRelativeLayout {

    /** 错误提示*/
    private TextView errText;
    /** 重新加载按钮 */
    private Button retryButton;

    public LoadErrLayout(Context context) {
        super(context);
    }

    public LoadErrLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        // 创建错误提示控件
        initErrText(context);
        // 创建重新加载按钮
        initRetryButton(context);
    }

    private void initErrText(Context context) {
        errText = new TextView(context);
        errText.setText("没有找到您想要的内容");
        errText.setTextColor(Color.parseColor("#999999"));
        // errText already exists at this point, because setLoadImage draws onto it; the
        // empty-content image is the default icon.
        setLoadImage(R.drawable.bg_no_content);

        LayoutParams mParams1 = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 89 is the retry button's id, assigned in initRetryButton. RelativeLayout resolves rules
        // at layout time, so the button can be created afterwards.
        mParams1.addRule(RelativeLayout.ABOVE, 89);
        mParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mParams1.addRule(RelativeLayout.CENTER_VERTICAL);
        mParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
        errText.setGravity(Gravity.CENTER);
        // Gap between the top icon and the text.
        errText.setCompoundDrawablePadding(scaleWidth(15));
        errText.setLayoutParams(mParams1);
        addView(errText);
    }

    private void initRetryButton(Context context) {
        // A fixed 160 by 40 dp button centered in the layout, with the message placed above it.
        LayoutParams mParams2 = new LayoutParams(UiUtil.dpToPx(160), UiUtil.dpToPx(40));
        mParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
        mParams2.topMargin = scaleWidth(15);
        retryButton = new Button(context);
        retryButton.setText("重新加载");
        retryButton.setLayoutParams(mParams2);
        retryButton.setBackgroundResource(R.drawable.shape_reload);
        // This must match the id named in the message's ABOVE rule.
        retryButton.setId(89);
        retryButton.setTextColor(ThemeColor.themeColor);
        addView(retryButton);
    }

    public void setRetryClickListener(View.OnClickListener listener) {
        // retryButton must already have been created by init.
        retryButton.setOnClickListener(listener);
    }

    /**
     * 设置是否显示错误布局
     */
    public void setErrLayoutVisible(boolean visible) {
        // Hides with GONE, which frees the space; unlike the show methods, it leaves the icon
        // unchanged.
        if (visible) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }

    public void showNetworkError(boolean visible) {
        // The icon is swapped even when hiding, so a later setErrLayoutVisible(true) still shows
        // the network image.
        setLoadImage(R.drawable.bg_no_wifi);
        if (visible) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }
     
    public void showEmpty(boolean visible) {
        // Puts back the default empty-content image, whatever the value of visible.
        setLoadImage(R.drawable.bg_no_content);
        if (visible) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }

    /**
     * 设置是否显示重新加载按钮
     */
    public void setRetryVisible(boolean visible) {
        if (visible) {
            retryButton.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the button's slot in the layout, so the message anchored above it
            // does not move.
            retryButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置错误提示文本
     */
    public void setErrText(int resid) {
        errText.setText(UiUtil.getString3(resid));
    }

    /**
     * 设置错误提示文本
     */
    public void setErrText(CharSequence str) {
        errText.setText(str);
    }

    /**
     * 设置错误提示文本字体大小
     */
    public void setErrTextSize(float dpValue) {
        // Example: dpValue 14 with scaleX 1.5 and density 3 passes 7 to setTextSize, which reads
        // it as sp.
        errText.setTextSize(dpValue * UiUtil.scaleX / UiUtil.density);
    }

    /**
     * 设置错误提示文本字体颜色
     */
    public void setErrTextcolor(int color) {
        errText.setTextColor(color);
    }

    /**
     * 设置错误提示图标
     */
    public void setLoadImage(int resid) {
        Drawable d1 = UiUtil.getDrawable2(resid);
        // Set as the top compound drawable at its intrinsic size, so the image appears above the
        // text.
        errText.setCompoundDrawablesWithIntrinsicBounds(null, d1, null, null);
    }

    /**
     * 设置重新加载图标
     */
    public void setRetryImage(int resid) {
        // Replaces the shape_reload background set in initRetryButton.
        retryButton.setBackgroundResource(resid);
    }

    /**
     * 设置重新加载文本
     */
    public void setRetryText(int resid) {
        retryButton.setText(UiUtil.getString3(resid));
    }

    /**
     * 设置重新加载文本
     */
    public void setRetryText(CharSequence str) {
        retryButton.setText(str);
    }

    /**
     * 设置重新加载字体颜色selector
     */
    @SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
    public void setRetryTextColorSelector(int resid) {
        // The resource must be a color state list; only a non-null result is applied.
        ColorStateList csl = context.getResources().getColorStateList(resid);
        if (csl != null) {
            retryButton.setTextColor(csl);
        }
    }

    /**
     * 设置重新加载字体大小
     */
    public void setRetryTextSize(float dpValue) {
        // Uses the same scaling as setErrTextSize.
        retryButton.setTextSize(dpValue * UiUtil.scaleX / UiUtil.density);
    }

    /**
     * 设置重新加载字体颜色
     */
    public void setRetryTextcolor(int color) {
        retryButton.setTextColor(color);
    }
}

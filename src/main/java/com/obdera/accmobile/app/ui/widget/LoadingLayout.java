/*
 * Loading placeholder: a static image and a rotating spinner image placed above a centered text,
 * all built in code by the init override. The spinner starts animating when it is built.
 * stopLoading clears the animation and hides the layout, and startLoading shows the layout again
 * and restarts the animation. setLoadText replaces the text, either from a resource or directly.
 */
package com.obdera.accmobile.app.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.analytics.AnimationHelper;
import com.obdera.framework.util.UiUtil;

public class LoadingLayout extends BaseRelativeLayout {
    private ImageView loadingImage;
    private ImageView spinnerImage;
    private TextView loadText;

    public LoadingLayout(Context context) {
        super(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        // 创建Spinner控件
        initSpinner(context);

        // 创建加载文本
        initLoadText(context);

    }

    private void initSpinner(Context context) {
        RelativeLayout.LayoutParams mParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                                                               ViewGroup.LayoutParams.WRAP_CONTENT);
        // 999 is the id of the text container created in initLoadText; both images sit above it,
        // centered horizontally.
        mParams1.addRule(RelativeLayout.ABOVE, 999);
        mParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        loadingImage = new ImageView(context);
        loadingImage.setImageResource(R.drawable.iv_loading);
        // The same params object is given to both images, so they overlap in one spot, and editing
        // it moves both.
        loadingImage.setLayoutParams(mParams1);

        spinnerImage = new ImageView(context);
        spinnerImage.setBackgroundResource(R.drawable.progress_rotate);
        spinnerImage.setLayoutParams(mParams1);

        // The spinner animates from construction, before any startLoading call.
        AnimationHelper.startLoadingAnimation(context, spinnerImage);

        addView(loadingImage);
        // Added after the static image, so the spinner draws on top of it.
        addView(spinnerImage);
    }

    private void initLoadText(Context context) {
        RelativeLayout container = new RelativeLayout(context);
        // This is the id that the images' ABOVE rule points to.
        container.setId(999);
        LayoutParams mParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                                                     ViewGroup.LayoutParams.WRAP_CONTENT);
        mParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The container is centered in the layout, with a top margin from scaleWidth(15).
        mParams.topMargin = scaleWidth(15);
        container.setLayoutParams(mParams);
        
        
        LayoutParams mparams0 = new LayoutParams(scaleWidth(30), scaleWidth(30));
        mparams0.addRule(RelativeLayout.CENTER_VERTICAL);
        loadText = new TextView(context);
        LayoutParams mParams1 = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                                 ViewGroup.LayoutParams.WRAP_CONTENT);
        mParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Left margin offsets the text inside its centered container.
        mParams1.leftMargin = scaleWidth(15);
        loadText.setLayoutParams(mParams1);
        loadText.setTextColor(Color.parseColor("#999999"));
        loadText.setText("加载中...");
      
        container.addView(loadText);

        addView(container);
    }
    
    public void stopLoading() {
        // The animation is cleared on stop; startLoading restarts it.
        spinnerImage.clearAnimation();
        // GONE frees the layout space while loading is hidden.
        setVisibility(View.GONE);
    }

    public void startLoading() {
        setVisibility(View.VISIBLE);
        // Uses getContext() because the context passed to init is not stored.
        AnimationHelper.startLoadingAnimation(getContext(), spinnerImage);
    }

    /**
     * 设置加载提示文本
     * 
     * @param resid
     *            文本资源id
     */
    public void setLoadText(int resid) {
        // Resolves the resource id through UiUtil before setting the text.
        loadText.setText(UiUtil.getString3(resid));
    }

    /**
     * 设置加载提示文本
     * 
     * @param str
     *            提示文本
     */
    public void setLoadText(CharSequence str) {
        loadText.setText(str);
    }

}

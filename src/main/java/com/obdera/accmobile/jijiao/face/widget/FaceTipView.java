/*
 * Supplies BaseTipView with a tip layout whose text view shows the tip text and whose image view
 * starts a loading animation as soon as it is inflated.
 */
package com.obdera.accmobile.jijiao.face.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.analytics.AnimationHelper;
import com.obdera.baseui.activity.views.BaseTipView;

public class FaceTipView extends BaseTipView {

    private ImageView imageView;

    public FaceTipView(Context context) {
        super(context);
    }

    @Override
    public void setTipText(CharSequence charSequence) {
        // tipTextView is declared in the base class but assigned in initView, so this works only
        // once initView has run.
        tipTextView.setText(charSequence);
    }

    @Override
    public View initView() {
        View view = View.inflate(_context, R.layout.eduadapterlayout, null);
        tipTextView = (TextView) view.findViewById(R.id.timetenumber);
        imageView = (ImageView) view.findViewById(R.id.play_loading_anim);
        AnimationHelper.startLoadingAnimation(_context, imageView);
        return view;
    }

}

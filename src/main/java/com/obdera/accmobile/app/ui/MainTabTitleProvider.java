/*
 * Supplies the title text view for each indicator tab so the color transition can recolor it.
 * Every lookup also posts an empty Bundle on "updata_jpush_data_message".
 */
package com.obdera.accmobile.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.message.view.IndicatorWrapperRelativeLayout;
import com.obdera.baseui.indicator.view.indicator.transition.IndicatorColorTransition;

import org.simple.eventbus.EventBus;

/**
 * 标题项提供者.
 */
class MainTabTitleProvider extends IndicatorColorTransition {

    final MainActivity activity;

    MainTabTitleProvider(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public TextView getTextView(View data, int position) {
        // Every tab view must be an IndicatorWrapperRelativeLayout, or this cast throws.
        IndicatorWrapperRelativeLayout layout = (IndicatorWrapperRelativeLayout) data;
        EventBus.getDefault().post(new Bundle(), "updata_jpush_data_message");
        return layout.getTextView();
    }
}

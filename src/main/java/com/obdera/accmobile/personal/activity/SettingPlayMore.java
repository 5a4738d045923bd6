/*
 * Screen that hosts a SettingWidget for more playback options. findViews binds the widget, sets
 * the title, hides the right button and closes through SettingPlayMoreCloseListener. setListeners
 * then routes widget events to SettingPlayMoreListener.
 */
package com.obdera.accmobile.personal.activity;

import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.dlbizplayer.base.SettingWidget;

public class SettingPlayMore extends BaseModelActivity {
    SettingWidget settingWidget;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The widget may be missing if findViews never ran, hence the null check before its
        // subscription is disposed.
        if (settingWidget != null) {
            settingWidget.disposeSubscription();
        }
    }

    @Override
    protected void findViews() {
        settingWidget = (SettingWidget) findViewById(R.id.id_setting_item);
        titleBar.getTitle_text().setText("更多播放设置");
        titleBar.getRight_button().setVisibility(View.GONE);
        titleBar.getLeft_button().setOnClickListener(new SettingPlayMoreCloseListener(this));
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_setting_play_more);
    }

    @Override
    protected void setListeners() {
        settingWidget.setSettingWidgetListener(new SettingPlayMoreListener(this));
    }
}

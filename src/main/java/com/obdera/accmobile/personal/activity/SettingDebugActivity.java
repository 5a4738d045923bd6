/*
 * Debug settings screen that puts the upper-cased build type in the title and mirrors
 * AppFlags.testMode in a single checkbox; SettingDebugCheckListener handles toggling the box.
 */
package com.obdera.accmobile.personal.activity;

import android.widget.CheckBox;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.app.common.AppFlags;

public class SettingDebugActivity extends BaseModelActivity {

    private CheckBox debugCheckBox;

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_setting_debug);
    }

    @Override
    protected void findViews() {
        titleBar.getTitle_text().setText("DEBUG MODE: " + AppFlags.buildType.toUpperCase());
        debugCheckBox = (CheckBox) findViewById(R.id.debug_check_box);
        // Syncs the box with the current flag as soon as the view has been found.
        updateDebugCheckBox();
    }

    private void updateDebugCheckBox() {
        // The flag is read again on every call, and the ternary yields the same boolean as the
        // flag itself.
        debugCheckBox.setChecked(AppFlags.testMode ? true : false);
    }

    @Override
    protected void setListeners() {
        debugCheckBox.setOnCheckedChangeListener(new SettingDebugCheckListener(this));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initVariables() {

    }
}

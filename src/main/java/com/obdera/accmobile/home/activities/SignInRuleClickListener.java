/*
 * Click listener for SignInWebActivity that records the click and loads the sign-in rule page into
 * the same web view. The page address is read from the SIGN_IN_RULE_WEB config property.
 */
package com.obdera.accmobile.home.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.framework.util.ConfigManager;

class SignInRuleClickListener implements View.OnClickListener {
    final SignInWebActivity activity;

    SignInRuleClickListener(SignInWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.webView.loadUrl(ConfigManager.getInstance().getConfig().getProperty("SIGN_IN_RULE_WEB"));
    }
}

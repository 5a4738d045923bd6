/*
 * Activity that shows the countdown dialog layout as a notice screen and closes when its confirm
 * button is tapped. It returns null for the error view, loading view and title bar, so the base
 * activity gets none of them. Its hooks split the setup: init2 sets the layout, setListeners looks
 * up the views, and updateUI attaches the click handler. updateUI therefore needs setListeners to
 * have run first.
 */
package com.obdera.accmobile.newexam.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.baseui.activity.BaseActivity;
import com.obdera.baseui.activity.views.LoadingIndicator;
import com.obdera.baseui.activity.views.TextTitleBar;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.util.ToastUtil;

public class NewExamQuestionDialog extends BaseActivity implements View.OnClickListener {
    private TextView confirmButton;
    private ImageView iconView;
    private TextView titleText;

    @Override
    public LoadingIndicator createErrorView() {
        return null;
    }

    @Override
    public TextTitleBar createLoadingView() {
        return null;
    }

    @Override
    public TitleBar createTitleBar() {
        return null;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (v.getId() == R.id.confirm_btn) {
            // Shows a fixed toast text before finishing the activity.
            ToastUtil.showToast(this, "我知道了");
            finish();
        }
    }

    @Override
    protected void setListeners() {
        // findViewById finds these views only after init2 has called setContentView.
        this.titleText = (TextView) findViewById(R.id.title_text);
        this.confirmButton = (TextView) findViewById(R.id.confirm_btn);
        this.iconView = (ImageView) findViewById(R.id.question_icon);
    }

    @Override
    protected void initExtras() {
    }

    @Override
    protected void findViews() {
    }

    @Override
    protected void release() {
    }

    @Override
    protected void init2() {
        setContentView(R.layout.dialog_countdowm);
    }

    @Override
    protected void updateUI() {
        // confirmButton is null unless setListeners has already run.
        this.confirmButton.setOnClickListener(this);
    }
}

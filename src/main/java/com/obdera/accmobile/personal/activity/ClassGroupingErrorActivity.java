/*
 * Shows one of two messages depending on the int extra "live_group_error_code" in the launching
 * intent. Code 10 shows the grouping-in-progress text with no service button. Any other value,
 * including a missing extra, which reads as 0, shows the contact-service text and a button that
 * opens ChatWebActivity.
 */
package com.obdera.accmobile.personal.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.shopping.activities.ChatWebActivity;

public class ClassGroupingErrorActivity extends BaseModelActivity {
    private int groupErrorCode;
    TextView messageView;
    Button serviceButton;

    protected void onPrepare() {

    }

    @Override
    protected void bindListeners() {
        // serviceButton must already have been found by initViews before this runs, or
        // setOnClickListener throws.
        serviceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.onClick(view);
                Intent intent = new Intent(ClassGroupingErrorActivity.this, ChatWebActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        groupErrorCode = intent.getIntExtra("live_group_error_code", 0);
        messageView = (TextView) findViewById(R.id.tv_class_grouping_error_msg);
        serviceButton = (Button) findViewById(R.id.btn_class_grouping_service);
        // Only 10 is special; every other code, such as the default 0, takes the contact-service
        // branch.
        if (groupErrorCode == 10) {
            titleBar.getTitle_text().setText("正在分班中");
            serviceButton.setVisibility(View.GONE);
            messageView.setText(getResources().getString(R.string.live_group_calss_grouping));
        } else {
            titleBar.getTitle_text().setText("请联系客服");
            messageView.setText(getResources().getString(R.string.live_group_contact_service));
            serviceButton.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_class_grouping_error_layout);
        // titleBar is supplied by the base class; its left button closes this screen, the right
        // button is hidden, and initViews sets the title text.
        titleBar.getLeft_button().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.onClick(view);
                ClassGroupingErrorActivity.this.finish();
            }
        });
        titleBar.getRight_button().setVisibility(View.GONE);
    }

    protected void onReset() {

    }
}

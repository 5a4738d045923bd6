/*
 * Shows a full-screen reward popup whose layout depends on a type number passed with the gold,
 * experience and chip values. start packs the values into the intent, and getIntentData reads them
 * back into fields. initViews then finds the views and hands the fields to bindRewardViews. The
 * close icon finishes the popup; the action text opens AccountWebActivity for type 2 and
 * MyTaskActivity for every other type, then finishes.
 */
package com.obdera.accmobile.personal.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.analytics.AppLogger2;
import com.obdera.baseui.activity.BaseActivity;
import com.obdera.baseui.activity.views.LoadingIndicator;
import com.obdera.accmobile.app.ui.widget.StatusView;
import com.obdera.baseui.activity.views.TitleBar;

public class RewardsDialog<S> extends BaseActivity implements OnClickListener {

    private LinearLayout coinLayout, chipLayout;
    private ImageView topImage, closeButton;
    private TextView titleText, goldText, goldLabel, expText, expLabel, actionText;

    private int rewardType;
    private int goldValue,experValue,chipCount;


    /**
     * FLAG_ACTIVITY_NEW_TASK lets any Context, not only an Activity, start the popup. gradeValue
     * is stored under the experValue key.
     */
    public static void start(Context context, int type, int goldValue, int gradeValue, int chipCount) {
        Intent intent = new Intent(context, RewardsDialog.class);
        intent.putExtra("type", type);
        intent.putExtra("goldValue", goldValue);
        intent.putExtra("experValue", gradeValue);
        intent.putExtra("chipCount", chipCount);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {

        setUpView();

        // The values are read in getIntentData and must be set before initViews uses them here.
        bindRewardViews(rewardType, goldValue, experValue, chipCount);
    }

    /**
     * Each type sets its own visibility. Types 0 and 3 show the coin row and differ only in the
     * action text, shown for 0 and hidden for 3. Types 1 and 2 show the chip row, and 2 also
     * relabels the action as 去查看. Type 4 hides both rows and sets its own title, and any other
     * type matches no branch and leaves the views as laid out.
     */
    private void bindRewardViews(int type,int goldValue,int experValue,int chipCount)
    {
        AppLogger2.debug(">>>>mType= "+type);
        AppLogger2.debug(">>>>mGoldValue= "+goldValue);
        AppLogger2.debug(">>>>mExperValue= "+experValue);
        if (type == 0) {
            titleText.setVisibility(View.VISIBLE);
            coinLayout.setVisibility(View.VISIBLE);
            chipLayout.setVisibility(View.GONE);
            actionText.setVisibility(View.VISIBLE);
            // A zero amount leaves its number and label untouched, so only earned rewards are
            // filled in. Example: type 0 with gold 20 and experience 0 shows +20 金币 and leaves the
            // experience views as they were.
            if (goldValue != 0) {
                goldText.setVisibility(View.VISIBLE);
                goldLabel.setVisibility(View.VISIBLE);
                goldText.setText("+" + goldValue);
                goldLabel.setText("金币");
            }
            if (experValue != 0) {
                expText.setVisibility(View.VISIBLE);
                expLabel.setVisibility(View.VISIBLE);
                expText.setText("+" + experValue);
                expLabel.setText("经验");
            }
        }
        if (type == 1) {
            titleText.setVisibility(View.VISIBLE);
            coinLayout.setVisibility(View.GONE);
            chipLayout.setVisibility(View.VISIBLE);
            actionText.setVisibility(View.VISIBLE);
        }
        if (type == 2) {
            titleText.setVisibility(View.VISIBLE);
            coinLayout.setVisibility(View.GONE);
            chipLayout.setVisibility(View.VISIBLE);
            actionText.setVisibility(View.VISIBLE);
            actionText.setText("去查看");
        }

        // Type 3 fills amounts the same way as type 0 but offers no action, so only the close icon
        // leads out.
        if (type == 3) {
            titleText.setVisibility(View.VISIBLE);
            coinLayout.setVisibility(View.VISIBLE);
            chipLayout.setVisibility(View.GONE);
            actionText.setVisibility(View.GONE);
            if (goldValue != 0) {
                goldText.setVisibility(View.VISIBLE);
                goldLabel.setVisibility(View.VISIBLE);
                goldText.setText("+" + goldValue);
                goldLabel.setText("金币");
            }
            if (experValue != 0) {
                expText.setVisibility(View.VISIBLE);
                expLabel.setVisibility(View.VISIBLE);
                expText.setText("+" + experValue);
                expLabel.setText("经验");
            }
        }

        // 有多个奖励未领取
        if (type == 4) {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText("您有多个奖励未领取");
            coinLayout.setVisibility(View.GONE);
            chipLayout.setVisibility(View.GONE);
            actionText.setVisibility(View.VISIBLE);
        }



    }

    @Override
    protected void getIntentData() {
        // Missing extras read as 0, so a bare intent shows type 0 with no amounts filled in.
        rewardType = getIntent().getIntExtra("type", 0);
        goldValue = getIntent().getIntExtra("goldValue", 0);
        experValue = getIntent().getIntExtra("experValue", 0);
        chipCount = getIntent().getIntExtra("chipCount", 0);
    }

    @Override
    protected void release() {

    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_task_reward_center_dialog);

        // Stretches the window to fill the screen after the content is set.
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void setListeners() {
        // The close icon and the action text both go to onClick, which tells them apart by view
        // id.
        closeButton.setOnClickListener(this);
        actionText.setOnClickListener(this);
    }

    /**
     * Every lookup searches the content view set in setLayout, so that layout must contain each of
     * these ids.
     */
    private void setUpView() {
        topImage = (ImageView) findViewById(R.id.imageView_logo);
        closeButton = (ImageView) findViewById(R.id.imageView_close_task_dialog);
        titleText = (TextView) findViewById(R.id.textView_title);
        goldText = (TextView) findViewById(R.id.textView_gold);
        goldLabel = (TextView) findViewById(R.id.textView_gold_label);
        expText = (TextView) findViewById(R.id.textView_grade);
        expLabel = (TextView) findViewById(R.id.textView_grade_label);
        actionText = (TextView) findViewById(R.id.textView_action);
        chipLayout = (LinearLayout) findViewById(R.id.linearLayout_chip);
        coinLayout = (LinearLayout) findViewById(R.id.linearLayout_coin);
    }

    @Override
    protected void initData() {

    }

    @Override
    public LoadingIndicator createLoadingIndicator() {
        return null;
    }

    @Override
    public TitleBar createTitleBar() {
        return null;
    }

    public StatusView createStatusView() {
        return null;
    }

    @Override
    public void onClick(View v) {

		EventTracker.onClick(v);

        switch (v.getId()) {

            case R.id.imageView_close_task_dialog:
                finish();
                break;
            case R.id.textView_action:
                Intent intent = null;
                // rewardType is the field read from the intent, so the target matches the type the
                // popup was bound with.
                if(rewardType == 2)
                    intent = new Intent(this, AccountWebActivity.class);
                else
                    intent = new Intent(this, MyTaskActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }
}

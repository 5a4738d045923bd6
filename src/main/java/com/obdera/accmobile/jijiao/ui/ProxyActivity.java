/*
 * Hosts one fragment, chosen by the "extra_page_tag" intent extra: PhoneNumLoginFragment or
 * AddPicFragment. The static start methods fill the extras that setupFragment reads. onCreate
 * styles the status bar, inflates the container, adds the fragment and then registers with
 * EventBus. A back press shows a guidance dialog while AddPicFragment is shown; otherwise it posts
 * a face error event on "face_event_tag". Any non-null FaceEvent on that tag, including this one,
 * finishes the activity. The disposables container is handed to the fragment and disposed in
 * onDestroy.
 */
package com.obdera.accmobile.jijiao.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.util.ActivityUtils;
import com.obdera.accmobile.jijiao.face.bean.FaceEvent;
import com.obdera.accmobile.jijiao.ui.addpic.AddPicFragment;
import com.obdera.accmobile.jijiao.util.ClickUtil;
import com.obdera.framework.log.Logger;
import com.gyf.barlibrary.ImmersionBar;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 所有直接启动Fragment的Activity容器.
 */
public class ProxyActivity extends AppCompatActivity {

    /**
     * Shared with the hosted fragment through setListener or setPresenter; disposed and set to
     * null in onDestroy.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    private String pageTag;
    /**
     * Kept so postFaceError can copy it into the event's fromTag.
     */
    private String location;
    private Fragment currentFragment = null;

    /**
     * Repeated fast clicks are dropped by ClickUtil. location and from_Tag are always "1" here,
     * and the launch goes through ActivityUtils.startActivitySafely.
     */
    public static void startPhoneNumLogin(Context context, String title,String agentID, String areaid) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        Intent intent = new Intent(context, ProxyActivity.class);
        intent.putExtra("extra_title", title);
        intent.putExtra("agent_ID", agentID);
        intent.putExtra("area_Id", areaid);
        intent.putExtra("location","1");
        intent.putExtra("extra_page_tag", "PhoneNumLoginFragment");
        intent.putExtra("from_Tag","1");
        ActivityUtils.startActivitySafely(context, intent, false);
    }

    /**
     * Launches directly with context.startActivity and sets no title extra; for this page
     * setupFragment reads only agent_ID, area_Id and location.
     */
    public static void startFaceDiscernFailed(Context context,String agentID, String areaid, String location,String exam_Id,String fromTag){
        if (ClickUtil.isFastClick()) {
            return;
        }
        Intent intent = new Intent(context, ProxyActivity.class);
        intent.putExtra("extra_page_tag", "FaceDiscernFailedFragment");
        intent.putExtra("agent_ID", agentID);
        intent.putExtra("area_Id", areaid);
        intent.putExtra("location",location);
        intent.putExtra("exam_ID",exam_Id);
        intent.putExtra("from_Tag",fromTag);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).transparentStatusBar().statusBarColor(R.color.white).fitsSystemWindows(true) //使用该属性,必须指定状态栏颜色
                .statusBarDarkFont(true, 0.1f).init();
        setContentView(R.layout.jijiao_activity_proxy);
        setupFragment();
        // Registration happens even if setupFragment finished the activity, and onDestroy always
        // unregisters to balance it.
        EventBus.getDefault().register(this);
    }

    private void setupFragment() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        pageTag = intent.getStringExtra("extra_page_tag");
        location = intent.getStringExtra("location");
        switch (pageTag) {
            case "PhoneNumLoginFragment":
                currentFragment = PhoneNumLoginFragment.newInstance(intent.getStringExtra("extra_title"),
                                                                    intent.getStringExtra("agent_ID"),
                                                                    intent.getStringExtra("area_Id"),
                                                                    intent.getStringExtra("area_Id"),
                                                                    intent.getStringExtra("location"));
                ((PhoneNumLoginFragment) currentFragment).setListener(disposables);
                break;

            case "FaceDiscernFailedFragment":
                currentFragment = AddPicFragment.newInstance(intent.getStringExtra("agent_ID"),
                                                                  intent.getStringExtra("area_Id"),
                                                                  intent.getStringExtra("location"));
                ((AddPicFragment) currentFragment).setPresenter(disposables);
                break;

            // An unknown tag closes the activity; currentFragment stays null, so the check below
            // skips the transaction.
            default:
                Logger.debug("ProxyActivity", "setFragment: unknown tag");
                finish();
                break;
        }
        if (currentFragment == null) {
            return;
        }
        // The fragment is added to the back stack, but onBackPressed never calls super, so the
        // back key does not pop it.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, currentFragment)
                .addToBackStack("FaceDiscernFailedFragment")
                .commit();
    }

    /**
     * 弹出引导dialog
     */
    private boolean showLocationTip() {
        // Returns true and shows the dialog only while AddPicFragment is shown; the content is
        // always ucode_tip. The title depends on location: "1" uses the ucode popup, "2" and "21"
        // the study-card popup, and "3" the recruit-code tip. Any other value leaves the title
        // empty.
        String title = "";
        String content = "";
        if (currentFragment instanceof AddPicFragment) {
            String location = getIntent().getStringExtra("location");
            content = getString(R.string.ucode_tip);
            switch (location) {
                case "1":
                    title = getString(R.string.ucode_popup);
                    break;
                case "2":
                case "21":
                    title = getString(R.string.studycard_popup);
                    break;
                case "3":
                    title = getString(R.string.recruitcode_tip);
                    break;
            }
        } else {
            return false;
        }
        showTipDialog(title, content, true);

        return true;
    }

    /**
     * For AddPicFragment every back press shows the tip again. Otherwise the posted event comes
     * back to onEventMainThread, which finishes this activity.
     */
    @Override
    public void onBackPressed() {
        if (showLocationTip()) {
            return;
        }
        postFaceError();
    }

    /**
     * 退出页面调用
     */
    final void postFaceError() {
        // The state "face_event_error" tells subscribers the face step ended without success;
        // fromTag carries the launch location.
        FaceEvent event = new FaceEvent();
        event.setFromTag(location);
        event.setState("face_event_error");
        EventBus.getDefault().post(event, "face_event_tag");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ImmersionBar.with(this).destroy();
        // Guarded because disposables is nulled after disposal.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
            disposables = null;
        }
    }

    /**
     * Finishes on any non-null FaceEvent posted with this tag, whatever its state, so an event
     * from elsewhere also closes this screen.
     */
    @Subscriber(tag = "face_event_tag")
    public void onEventMainThread(FaceEvent event) {
        if (event == null) {
            return;
        }
        finish();
    }

    /**
     * 自定义DiaLog样式
     * *
     */
    public void showTipDialog(String title, String content, boolean isShowItem) {
        // The dialog cannot be cancelled by touching outside or by back, so only the bottom button
        // (shown when isShowItem is true) or a tap on the content text can act on it.
        View view = View.inflate(this, R.layout.ucode_tip_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DialogStyle);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        TextView item = view.findViewById(R.id.tv_item);
        TextView titleView = view.findViewById(R.id.tv_title);
        titleView.setText(title);
        item.setText(content);
        if (isShowItem) {
            TextView bottom = view.findViewById(R.id.bottom);
            bottom.setText(R.string.ucode_got_it);
            bottom.setVisibility(View.VISIBLE);
            bottom.setOnClickListener(new DialogDismissListener(this,dialog));
        }
        item.setOnClickListener(new ProxyClickListener(this));
        dialog.setCanceledOnTouchOutside(false);//点击外部无效
        dialog.setCancelable(false);
        dialog.show();
    }
}

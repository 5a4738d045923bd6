/*
 * Hosts one of four fragments in a window anchored to the bottom of the screen, chosen by the
 * intent's "type" extra, which is 1 when absent: 1 is VideoCacheFragment, 2 QuestionListFragment,
 * 3 NoteListFragment and 4 FaqTabFragment. init reads the type, findViews adds the fragment, and
 * updateUI shows the title bar for every type except 1. Both findViews and updateUI therefore
 * depend on init running first.
 */
package com.obdera.accmobile.hlsplayer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.note.ui.FaqTabFragment;
import com.obdera.accmobile.note.ui.NoteListFragment;
import com.obdera.accmobile.note.ui.QuestionListFragment;
import com.obdera.accmobile.note.ui.VideoCacheFragment;

public class PlayerBottomTabActivity extends BaseModelFragmentActivity {

    private int fragmentType;
    private Intent launchIntent;

    @Override
    protected void setContentView() {
        // Touches outside this window go on to the windows behind it, and this window is told
        // about them as outside touches.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);

        Window window = getWindow();
        // The width is set to the display width, and then setLayout below makes both the width and
        // the height MATCH_PARENT.
        int width = window.getWindowManager().getDefaultDisplay().getWidth();
        WindowManager.LayoutParams l = window.getAttributes();
        l.width = width;
        window.setAttributes(l);
        window.setGravity(Gravity.BOTTOM);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        setContentView(R.layout.activity_fragment_bottom_layout2);
    }

    @Override
    protected void init() {
        launchIntent = getIntent();
        // With no intent the activity finishes and fragmentType stays 0, so findViews adds no
        // fragment.
        if (launchIntent == null) {
            finish();
        } else {
            fragmentType = launchIntent.getIntExtra("type", 1);
        }

    }

    @Override
    protected void updateUI() {
        if (fragmentType == 1) {
            titleBar.get_view().setVisibility(View.GONE);
        } else {
            titleBar.get_view().setVisibility(View.VISIBLE);
            // A missing or empty title leaves the title bar text unchanged.
            String title = getIntent().getStringExtra("title");
            if (!TextUtils.isEmpty(title)) {
                titleBar.getTitle_text().setText(title);
            }
        }
    }


    @Override
    protected void findViews() {
        Fragment fragment = null;
        switch (fragmentType) {
            case 1:
                fragment = VideoCacheFragment.newInstance(0);
                break;
            case 2:
                fragment = new QuestionListFragment();
                break;
            case 3:
                fragment = new NoteListFragment();
                if (launchIntent != null) {
                    // The note list gets the caller's current_position as an argument, or 0 when
                    // it is absent.
                    int currentPosition = launchIntent.getIntExtra("current_position", 0);
                    Bundle bundle = new Bundle();
                    bundle.putInt("current_position", currentPosition);
                    fragment.setArguments(bundle);
                }
                break;
            case 4:
                fragment = new FaqTabFragment();
                break;
            default:
                // Any other type returns early, and addFragment is never called.
                return;
        }

        addFragment(fragment, R.id.fl_container);
    }


    @Override
    protected void setListeners() {
        titleBar.getLeft_button().setOnClickListener(new BottomTabFinishListener(this));

    }


}

package com.obdera.accmobile.musicplayer.activity;

import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.audio.chapter.ChapterListFragment;
import com.obdera.accmobile.note.ui.VideoCacheFragment;
import com.obdera.baseui.activity.views.TitleBar;

/**
 * A bottom-anchored window over the audio player hosting one tab chosen by the "type" extra: 0 is
 * the chapter list, 2 the audio download list; any other value adds no fragment. Each tab brings
 * its own back button, so the window has no title bar.
 */
public class MusicBottomTabActivity extends BaseModelFragmentActivity {

    private int tabType;

    @Override
    public TitleBar createTitleBar() {
        return null;
    }

    @Override
    protected void setContentView() {
        // As in the video player's bottom tab, touches outside the window pass through to the
        // player behind it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        setContentView(R.layout.activity_fragment_bottom_layout2);
    }

    @Override
    protected void init() {
        tabType = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void findViews() {
        Fragment fragment;
        switch (tabType) {
            case 0:
                fragment = new ChapterListFragment();
                break;
            case 2:
                // Media type 1 lists the course's audio for download.
                fragment = VideoCacheFragment.newInstance(1);
                break;
            default:
                return;
        }
        addFragment(fragment, R.id.fl_container);
    }

    @Override
    protected void setListeners() {
    }
}

/*
 * Opens one of three side panels over the player in a transparent window, chosen by the "type"
 * extra. The extra is read in init and applied in updateUI. Type 1, which is also the default when
 * the extra is missing, adds NoteFragment. Type 2 adds CatalogFragment. Type 3 adds a
 * VideoListFragment built from the "videoList" and "videoID" extras. Any other value leaves the
 * right_side_view container empty. A tap on right_view closes the panel.
 */
package com.obdera.accmobile.hlsplayer.activity;

import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.hlsplayer.fragment.CatalogFragment;
import com.obdera.accmobile.hlsplayer.fragment.NoteFragment;
import com.obdera.accmobile.hlsplayer.fragment.VideoListFragment;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;

import java.util.ArrayList;

/**
 * 右侧弹出tab页
 * 
 */
public class PlayerRightTabActivity extends BaseModelFragmentActivity {
	private View rightView;
	private int tabType;

	@Override
	public TitleBar createTitleBar() {
		return null;
	}

	@Override
	protected void findViews() {
		rightView = findViewById(R.id.right_view);
	}

	@Override
	protected void init() {
		// A missing "type" extra gives 1, so NoteFragment is shown.
		tabType = getIntent().getIntExtra("type", 1);
	}

	@Override
	protected void setContentView() {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
				WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
				WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
		getWindow().setBackgroundDrawableResource(R.color.transparent);
		WindowManager mWindowManager = getWindow().getWindowManager();
		Display mDisplay = mWindowManager.getDefaultDisplay();
		int width = mDisplay.getWidth();
		int height = mDisplay.getHeight();
		WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取窗口当前的参数值
		p.width = width;

		getWindow().setAttributes(p);

		getWindow().setGravity(Gravity.BOTTOM);
		// This call sets both dimensions to MATCH_PARENT after the display width was applied
		// above, so the window's final size comes from this call.
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT);
		setContentView(R.layout.hls_right_activity);
	}

	@Override
	protected void setListeners() {
		rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                finish();
            }
        });
	}

	@Override
	protected void updateUI() {
		switch (tabType) {
		case 1:
			addFragment(new NoteFragment(), R.id.right_side_view);
			break;
		case 2:
			addFragment(new CatalogFragment(), R.id.right_side_view);
			break;
		case 3:
			VideoListFragment listFragment = new VideoListFragment();
			// The list is read as a raw ArrayList, null if absent. It is passed on to the fragment
			// under the same keys.
			ArrayList videoList = (ArrayList) getIntent().getSerializableExtra("videoList");
			String videoID = getIntent().getStringExtra("videoID");
			Bundle b = new Bundle();
			b.putSerializable("videoList", videoList);
			b.putString("videoID", videoID);
			listFragment.setArguments(b);
			addFragment(listFragment, R.id.right_side_view);
			break;
		default:
			break;
		}
	}

}

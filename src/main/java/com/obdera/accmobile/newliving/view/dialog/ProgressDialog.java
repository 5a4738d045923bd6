/*
 * Shows a seek preview popup while the user drags. createContentView inflates the layout once and
 * caches its views. Each show call refreshes the offset, target time, total time, progress bar and
 * direction icon, but the popup is placed over the anchor only on the first call.
 */
package com.obdera.accmobile.newliving.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.home.utils.TimeFormatUtils;

/**
 * 功能描述：播放进进度显示<br>
 */

public class ProgressDialog extends BasePlayerDialog {
	private static final String TAG = "ProgressDialog";
	private ProgressBar mDialogProgressBar;
	private TextView deltaDialogTv;
	private TextView positionDialogTv;
	private TextView durationDialogTv;
	private ImageView forwardBackwardIcon;
	public ProgressDialog(Context context) {
		super(context);
	}

	@Override
	protected void createContentView() {
		contentView = inflater.inflate(R.layout.player_dialog_progress, null);
		mDialogProgressBar = (ProgressBar) contentView.findViewById(R.id.duration_progressbar);
		positionDialogTv = (TextView) contentView.findViewById(R.id.tv_current);
		durationDialogTv = (TextView) contentView.findViewById(R.id.tv_duration);
		deltaDialogTv = (TextView) contentView.findViewById(R.id.tv_delta);
		forwardBackwardIcon = (ImageView) contentView.findViewById(R.id.duration_image_tip);
	}

	/**
	 * 展示对话框的view，并展示
	 * @param params[0] View 锚点view,为null时不显示
	 * @param params[1] SeekBar 进度条
	 * @param params[2] Integer 进度的改变量
	 * @param params[3] Integer 当前的播放进度
	 * @param params[4] Integer 视频的的总长度
	 *
	 **/
	public void show(Object... params) {
		// Arguments are read by index and cast, so callers must pass all five in the documented
		// order, with ints boxed as Integer. A null anchor returns before anything is shown.
		if (params != null) {
			View anchorView = (View)params[0];
			if(anchorView == null){
				return;
			}
			int delta = (int) params[2];
			SeekBar seekBar = (SeekBar)params[1];
			int position = (int) params[3];
			int duration = (int) params[4];


			//获取seekBar的位置
			int[] location = new int[2];
			// The popup is centered on the anchor. For an anchor at x=100 with width 400 and a
			// popup width of 200, the x position is 100+200-100=200.
			int contentViewWidth = getWidth();
			int contentViewHeight = getHeight();
			if(anchorView != null){
				anchorView.getLocationOnScreen(location);
				int seekBarWidth = anchorView.getWidth();
				int seekBarHeight = anchorView.getHeight();
				// Positioned only when not yet showing, so repeated calls during a drag update the
				// content without moving the popup.
				if(!isShowing()){
					showAtLocation(anchorView,Gravity.NO_GRAVITY, location[0] + seekBarWidth / 2 - contentViewWidth / 2,location[1] + seekBarHeight / 2 - contentViewHeight / 2);
				}
			}else if(!isShowing()){
				showAtLocation(getContentView(),Gravity.CENTER, 0, 0);
			}
			// Delta is in milliseconds, and integer division truncates toward zero, so +1500 shows
			// "+1" and -1500 shows "-1". Only positive values get a "+"; negative values carry
			// their own sign, and 0 shows "0".
			deltaDialogTv.setText((delta > 0 ? "+" : "") + (delta / 1000) + anchorView.getContext().getResources().getString(R.string.progress_second));
			positionDialogTv.setText(TimeFormatUtils.formatTime(position + delta) + "/");
			durationDialogTv.setText(TimeFormatUtils.formatTime(duration));
			// Progress is the target time as a percent of duration. For example, position 30000
			// with delta 10000 and duration 200000 gives 40000*100/200000 = 20.
			mDialogProgressBar.setProgress((position + delta) * 100 / duration);
			// A zero delta shows the backward icon.
			if (delta > 0) {
				forwardBackwardIcon.setBackgroundResource(R.drawable.new_live_replayer_forward_icon);
			} else {
				forwardBackwardIcon.setBackgroundResource(R.drawable.new_live_replayer_backward_icon);
			}
		}
	}
}

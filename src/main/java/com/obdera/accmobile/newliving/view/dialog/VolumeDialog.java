/*
 * Shows a volume popup. On its first show call it is placed at the top of the parent view, 25dp
 * down, and every call updates the percentage text and the progress bar.
 */
package com.obdera.accmobile.newliving.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.newliving.util.DensityUtils2;

/**
 * 功能描述：音量显示<br>
 */

public class VolumeDialog extends BasePlayerDialog {
	private static final String TAG = "VolumeDialog";
	protected TextView mDialogVolumeTextView;
	protected ProgressBar mDialogVolumeProgressBar;
	protected ImageView mDialogVolumeImageView;
	public VolumeDialog(Context context) {
		super(context);

	}


	@Override
	protected void createContentView() {
		contentView = inflater.inflate(R.layout.new_live_replayer_dialog_volume, null);
		mDialogVolumeImageView = (ImageView) contentView.findViewById(R.id.volume_image_tip);
		mDialogVolumeTextView = (TextView) contentView.findViewById(R.id.tv_volume);
		mDialogVolumeProgressBar = (ProgressBar) contentView.findViewById(R.id.volume_progressbar);
	}

	/**
	 * 展示对话框的view，并展示
	 * @param params[0] currentVolume 当前音量
	 * @param params[1] maxVolume 最大音量
	 *
	 **/
	public void show(Object... params) {
		// params[0] and params[1] must be Integers holding the current and maximum volume.
		if (params != null) {
			if(!isShowing()){
				// Placed only when not yet showing; later calls just refresh the values.
				showAtLocation(getParentView(),Gravity.TOP, 0, DensityUtils2.dip2px(getContentView().getContext(),25.0F));
			}
			int currentVolume = (int) params[0];
			int maxVolume = (int) params[1];
			// Integer percent: a volume of 7 out of 15 gives 700/15 = 46. The result is capped at
			// 100 when current exceeds max, but it has no lower clamp.
			int volumePercent = currentVolume * 100 / maxVolume;
			volumePercent = volumePercent > 100 ? 100 : volumePercent;
			mDialogVolumeTextView.setText("" + volumePercent);
			mDialogVolumeProgressBar.setProgress(volumePercent);
		}
	}
}

/*
 * Volume popup. Each update shows the popup near the top if it is hidden, then turns a
 * current/total pair into a whole percent for the label and the bar.
 */
package com.obdera.accmobile.newliving.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.live.playback.ReplayUtil;

/**
 * 音量弹窗
 */
public class GestureDialog extends BasePlayerDialog {

    protected TextView percentText;
    protected ImageView imageView;
    protected ProgressBar progressBar;

    public GestureDialog(Context context) {
        super(context);
    }


    @Override
    protected void createContentView() {
        contentView = inflater.inflate(R.layout.dialog_gesture, null);
        imageView = contentView.findViewById(R.id.image_view);
        percentText = contentView.findViewById(R.id.percent_text);
        progressBar = contentView.findViewById(R.id.progress_bar);
    }

    /**
     * @param values [0] 当前音量
     *               [1] 总量程
     */
    public void updateProgress(Object... values) {
        if (values == null) return;
        if (!isShowing()) {
            // Anchors to the popup's own content view, not to the activity window.
            showAtLocation(getContentView(), Gravity.TOP, 0, ReplayUtil.dpToPx(getContentView().getContext(), 25.0F));
        }
        int current = (int) values[0];
        int total = (int) values[1];
        // Integer math truncates, so current 7 of total 15 gives 700 / 15 = 46. Only values above
        // 100 are clamped.
        int percent = current * 100 / total;
        if (percent > 100) {
            percent = 100;
        }
        percentText.setText("" + percent);
        progressBar.setProgress(percent);
    }
}

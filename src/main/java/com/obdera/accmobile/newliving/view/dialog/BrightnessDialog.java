/*
 * Brightness popup that shows the current level as a number and on a progress bar. It shows itself
 * near the top of the activity window on the first update.
 */
package com.obdera.accmobile.newliving.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.live.playback.ReplayUtil;

/**
 * 亮度对话框
 */
public class BrightnessDialog extends BasePlayerDialog {

    protected TextView countText;
    protected ProgressBar progressBar;

    public BrightnessDialog(Context context) {
        super(context);
    }

    @Override
    protected void createContentView() {
        contentView = inflater.inflate(R.layout.dialog_brightness, null);
        countText = contentView.findViewById(R.id.count_text);
        progressBar = contentView.findViewById(R.id.progress_bar);
    }

    /**
     * @param values [0] 当前进度
     *               [1] 最大值
     */
    public void updateProgress(Object... values) {
        // Both elements must be boxed Integers. Other types fail in the casts below, and fewer
        // than two elements throws.
        if (values == null) return;
        int per = (int) values[0];
        int max = (int) values[1];
        // Max is set before progress, because setProgress clamps to the current max and a value
        // above the old max would otherwise be cut off.
        progressBar.setMax(max);
        if (!isShowing()) {
            // The offset is 25 dp from the top, converted to pixels for the current density.
            showAtLocation(getParentView(), Gravity.TOP, 0, ReplayUtil.dpToPx(getContentView().getContext(), 25.0F));
        }
        countText.setText(per + "");
        progressBar.setProgress(per);

    }

}

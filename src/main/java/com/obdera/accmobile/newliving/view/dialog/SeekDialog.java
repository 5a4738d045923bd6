/*
 * Seek popup shown while a playback bar is dragged. The first update centres it over the anchor
 * view. Every update shows the signed jump in seconds, the target time over the total, a percent
 * bar, and a forward or rewind icon.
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
import com.obdera.accmobile.live.playback.TimeFormatter;

/**
 * 进度弹窗
 */
public class SeekDialog extends BasePlayerDialog {
    private TextView currentText;
    private TextView totalText;
    private TextView deltaText;
    private ImageView iconView;
    private ProgressBar progressBar;

    public SeekDialog(Context context) {
        super(context);
    }

    @Override
    protected void createContentView() {
        contentView = inflater.inflate(R.layout.dialog_seek, null);
        progressBar = contentView.findViewById(R.id.progress_bar);
        currentText = contentView.findViewById(R.id.current_text);
        totalText = contentView.findViewById(R.id.total_text);
        deltaText = contentView.findViewById(R.id.delta_text);
        iconView = contentView.findViewById(R.id.icon_view);

    }


    /**
     * @param objects 第一个参数类型 View 定位参照物
     *                第二个参数类型 SeekBar 正在拖动的seek
     *                第三个参数类型 int 进度增量 ms
     *                第四个参数类型 int 开始播放位置 ms
     *                第五个参数类型 int 总播放位置  ms
     */
    public void updateChange(Object... objects) {
        // Elements are read by position and cast, so callers must keep the documented order and
        // pass boxed Integers for the three times.
        if (objects == null) return;
        View anchor = (View) objects[0];
        if (anchor == null) return;
        int deltaMS = (int) objects[2];
        SeekBar seekBar = (SeekBar) objects[1];
        int currentMS = (int) objects[3];
        int totalMS = (int) objects[4];
        //--------------------------------------定位-------------------------------------------
        int[] location = new int[2];
        int xPos = 0;//xoff
        int yPos = 0;//yoff
        // The popup size was fixed at construction from its measured content.
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        if (anchor != null) {
            anchor.getLocationOnScreen(location);
            int anchorWidth = anchor.getWidth();
            int anchorHeight = anchor.getHeight();
            // Centres the popup over the anchor. An anchor at (100, 200) sized 400x300 with a
            // 200x100 popup gives xPos = 100 + 200 - 100 = 200 and yPos = 200 + 150 - 50 = 300.
            xPos = location[0] + anchorWidth / 2 - viewWidth / 2;
            yPos = location[1] + anchorHeight / 2 - viewHeight / 2;
            // Only the first update positions the popup; later updates change its content without
            // moving it.
            if (!isShowing()) {
                showAtLocation(anchor, Gravity.NO_GRAVITY, xPos, yPos);
            }
        } else {
            if (!isShowing()) {
                showAtLocation(getContentView(), Gravity.CENTER, 0, 0);
            }
        }
        //--------------------------------------文本-------------------------------------------
        deltaText.setText((deltaMS > 0 ? "+" : "") + (deltaMS / 1000) + anchor.getContext().getResources().getString(R.string.second));
        currentText.setText(TimeFormatter.formatTime(currentMS + deltaMS) + "/");
        totalText.setText(TimeFormatter.formatTime(totalMS));
        // Shows the target position as a percent: current 60000 plus delta 5000 over total 130000
        // gives 50.
        progressBar.setProgress((currentMS + deltaMS) * 100 / totalMS);
        // A zero delta uses the rewind icon.
        iconView.setBackgroundResource(deltaMS > 0 ? R.drawable.video_icon_fast : R.drawable.video_icon_rewind);


    }


}

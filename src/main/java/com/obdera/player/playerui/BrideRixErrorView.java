/*
 * Inflates an error panel that starts hidden and shows a message with optional actions. Callers
 * attach click listeners through the setters, then reveal the panel with showError or
 * showReencodeError. Each show method makes the panel visible and picks which action buttons
 * appear. hide sets it back to GONE.
 */
package com.obdera.player.playerui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.player.R;
import com.obdera.player.config.PlayerConfig;

public class BrideRixErrorView extends LinearLayout {

    private TextView messageView;
    private TextView retryView, cancelView, reencodeView, playUrlView;
    private View changeModelBtn;

    public BrideRixErrorView(Context context) {
        super(context);
        initViews();
    }

    public BrideRixErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BrideRixErrorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }


    /**
     * All three constructors share this setup. The panel starts GONE, so nothing appears until a
     * show method runs. The listener setters rely on these lookups, so they only work after
     * construction.
     */
    private void initViews() {
        inflate(getContext(), R.layout.player_error_layout, this);
        messageView = (TextView) findViewById(R.id.player_error_message);
        changeModelBtn = findViewById(R.id.change_model_btn);
        retryView = (TextView) findViewById(R.id.tv_player_re);
        cancelView = (TextView) findViewById(R.id.tv_player_cancel);
        reencodeView = (TextView) findViewById(R.id.tv_player_reencode);
        playUrlView = (TextView) findViewById(R.id.tv_player_showplayurl);
        setVisibility(GONE);
    }

    public void setOnRetry(OnClickListener listener) {
        retryView.setOnClickListener(listener);
    }

    public void setUrlCheck(OnClickListener ls) {
        playUrlView.setOnClickListener(ls);
    }

    public void setOnReencode(OnClickListener ls) {
        reencodeView.setOnClickListener(ls);
    }

    /**
     * 播放错误信息
     *
     * @param msg
     * @param retry 是否可以重试
     */
    public void showError(String msg, boolean retry) {
        setVisibility(VISIBLE);
        messageView.setText(msg);
        // The play-URL button follows the PlayerConfig singleton flag, which is read on every
        // call, so a change to the flag takes effect at the next showError.
        if (PlayerConfig.getInstance().isShowPlayUrl()) {
            playUrlView.setVisibility(VISIBLE);
        } else {
            playUrlView.setVisibility(GONE);
        }

        // showError always hides the re-encode action, which only showReencodeError reveals.
        reencodeView.setVisibility(GONE);
        if (retry) {
            retryView.setVisibility(VISIBLE);
        } else {
            retryView.setVisibility(GONE);
        }
    }

    /**
     * Shows the message with only the re-encode action visible. Play-URL and retry are both
     * hidden, whatever PlayerConfig says.
     */
    public void showReencodeError(String msg) {
        setVisibility(VISIBLE);
        messageView.setText(msg);
        playUrlView.setVisibility(GONE);
        reencodeView.setVisibility(VISIBLE);
        retryView.setVisibility(GONE);

    }

    public void hide() {
        setVisibility(GONE);
    }
}

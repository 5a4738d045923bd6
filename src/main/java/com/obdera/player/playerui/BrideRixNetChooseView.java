/*
 * Inflates a message prompt that starts hidden and offers two choices, a one-time option and an
 * always option. The caller supplies each choice's click listener. showMessage then reveals the
 * prompt with its text, and hide sets it GONE.
 */
package com.obdera.player.playerui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.player.R;

public class BrideRixNetChooseView extends LinearLayout {

    private TextView messageView;
    private TextView onlyOnceView, alwaysView;

    public BrideRixNetChooseView(Context context) {
        super(context);
        initViews();
    }

    public BrideRixNetChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BrideRixNetChooseView(Context context, AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }


    /**
     * The prompt starts GONE, so it appears only after showMessage is called.
     */
    private void initViews() {
        inflate(getContext(), R.layout.player_netchoose_layout, this);
        messageView = (TextView) findViewById(R.id.tv_net_msg);
        onlyOnceView = (TextView) findViewById(R.id.tv_net_only);
        alwaysView = (TextView) findViewById(R.id.tv_net_alwayes);
        setVisibility(GONE);
    }

    /**
     * 只播放一次
     *
     * @param onClick
     */
    public void setOnlyOnce(OnClickListener onClick) {
        // The listener is attached as given. This view does not hide itself on click, so the
        // listener must call hide if the prompt should close.
        onlyOnceView.setOnClickListener(onClick);
    }

    /**
     * 总是使用此方式播放
     *
     * @param onClick
     */
    public void setAlways(OnClickListener onClick) {
        alwaysView.setOnClickListener(onClick);
    }


    public void showMessage(String msg) {
        setVisibility(VISIBLE);
        messageView.setText(msg);
    }

    public void hide() {
        setVisibility(GONE);
    }
}

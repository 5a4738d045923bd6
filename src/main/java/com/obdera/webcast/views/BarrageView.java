package com.obdera.webcast.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.obdera.webcast.vo.ChatMsgEntity;
import com.obdera.webcast.vo.MsgEntity;

/**
 * One-line bubble over the class video showing the latest chat message as "name: text" (a
 * picture, voice or video message by its kind). It is hidden while the chat panel is open
 * ({@link #setVisible(boolean)}); messages that come meanwhile are kept and show when it returns.
 */
public class BarrageView extends TextView {

    private boolean visible = true;

    public BarrageView(Context context) {
        super(context);
        init();
    }

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BarrageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    /** Shows this message in the bubble. */
    public void setData(MsgEntity entity) {
        if (entity == null) {
            return;
        }
        String body;
        switch (entity.getMsgType()) {
            case MsgEntity.imgMsg:
                body = "[图片]";
                break;
            case MsgEntity.audioMsg:
                body = "[语音]";
                break;
            case MsgEntity.videoMsg:
                body = "[视频]";
                break;
            default:
                body = entity instanceof ChatMsgEntity ? ((ChatMsgEntity) entity).getText() : "";
                break;
        }
        String name = entity.getName();
        setText(TextUtils.isEmpty(name) ? body : name + ": " + (body == null ? "" : body));
        setVisibility(visible ? VISIBLE : GONE);
    }

    /** Shows or hides the bubble; while hidden, new messages do not show it. */
    public void setVisible(boolean visible) {
        this.visible = visible;
        setVisibility(visible && getText().length() > 0 ? VISIBLE : GONE);
    }
}

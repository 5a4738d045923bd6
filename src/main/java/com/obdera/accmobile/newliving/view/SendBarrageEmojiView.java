/*
 * Builds the live-room input bar: a text box, a 7-column emoji grid, a send button and a barrage
 * toggle, all inflated into this LinearLayout. Touching the box or tapping the emoji button
 * switches between the soft keyboard and the grid, tracked by emojiFlag, and each switch is
 * reported to the host through the callback's onInputShow or onInputHide. Sending passes the
 * trimmed text to DWLive's public chat and then clears the bar. The barrage icon flips showDanmaku
 * and fires onBarrageOpen or onBarrageClose, while showAndHideBarrage sets the same state from
 * outside without any callback.
 */
package com.obdera.accmobile.newliving.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bokecc.sdk.mobile.live.DWLive;
import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.newliving.adapter.ChatEmojiAdapter;
import com.obdera.accmobile.newliving.callback.ChatEmojiClickListener;
import com.obdera.accmobile.newliving.callback.ISendBarrageEmojiViewCallBack;
import com.obdera.accmobile.newliving.util.EmojiUtil;
import com.obdera.accmobile.report.sdk.util.StringCheckUtil;
import com.obdera.baseui.widget.DLGridLayoutManager;

/**
 * 功能描述：发送弹幕及表情符号view<br>
 */

public class SendBarrageEmojiView extends LinearLayout implements View.OnClickListener {

    private RecyclerView mEmojiRecyclerView;
    private EditText etChat;
    private TextView tvSendChat;
    private ImageView ivEmoji;
    private ImageView ivShowAndHideBarrage;
    private Context context;
    /**
     * True only while the emoji grid is visible; every path that hides the grid resets it, so the
     * emoji button's next tap opens the grid again.
     */
    private boolean emojiFlag;
    private InputMethodManager imm;
    // 弹幕显示的标志
    private boolean showDanmaku;

    private ChatEmojiAdapter emojiRecyclerViewAdapter;

    // 回调接口
    private ISendBarrageEmojiViewCallBack iSendBarrageEmojiViewCallBack;

    /**
     * The last cell of EmojiUtil.emojis acts as a delete key, and every other position is inserted
     * by index; with 20 entries, position 19 deletes and positions 0 to 18 insert.
     */
    private void emojiAdapterSetOnClick() {
        emojiRecyclerViewAdapter
                .setOnChatEmojiClickListener(new ChatEmojiClickListener() {
                    @Override
                    public void onChatEmojiClick(int position) {

                        if (position == EmojiUtil.emojis.length - 1) {
                            EmojiUtil.deleteEmoji(etChat);
                        } else {
                            EmojiUtil.insertEmoji(context, etChat,
                                    position);
                        }

                    }
                });

    }

    public SendBarrageEmojiView(Context context) {
        super(context);
        initView(context);
    }

    public SendBarrageEmojiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SendBarrageEmojiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Shared by all three constructors; inflating with attachToRoot true adds the layout's
     * children to this view, so this view's own findViewById can find them.
     */
    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.new_live_send_barrage_emoji_view_layout, this, true);
        etChat = (EditText) findViewById(R.id.new_live_send_barrage_et);
        ivEmoji = (ImageView) findViewById(R.id.new_live_send_emoji_iv);
        ivShowAndHideBarrage = (ImageView) findViewById(R.id.new_live_show_hide_barrage_iv);
        imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        mEmojiRecyclerView = (RecyclerView) findViewById(R.id.chat_emoji_recyclerView);

        tvSendChat = (TextView) findViewById(R.id.new_live_chat_send_tv);

        mEmojiRecyclerView
                .setLayoutManager(new DLGridLayoutManager(context, 7));
        emojiRecyclerViewAdapter = new ChatEmojiAdapter(context);
        mEmojiRecyclerView.setAdapter(emojiRecyclerViewAdapter);

        etChat.setOnClickListener(this);
        ivEmoji.setOnClickListener(this);
        ivShowAndHideBarrage.setOnClickListener(this);
        tvSendChat.setOnClickListener(this);
        // Caps the box at 32 characters.
        etChat.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        emojiAdapterSetOnClick();

        etChat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Marks the send button selected only while the box holds at least one character;
            // whitespace counts, so a single space selects it even though sending it is rejected
            // as empty.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (etChat.getText().toString().length() <= 0) {
                    tvSendChat.setSelected(false);
                } else {
                    tvSendChat.setSelected(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Returns false so the EditText still handles the touch itself, taking focus and showing
        // the keyboard. The listener runs for every touch event (down, move, up), so onInputShow
        // can fire several times per tap.
        etChat.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mEmojiRecyclerView.setVisibility(View.GONE);
                emojiFlag = false;
                // No null check here or in the other callback calls, so
                // setOnISendBarrageEmojiViewCallBack must be called before the user can touch or
                // tap the bar.
                iSendBarrageEmojiViewCallBack.onInputShow();
                return false;
            }
        });

    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        switch (v.getId()) {
            case R.id.new_live_send_emoji_iv:
                // When opening the grid, the keyboard is hidden first so the grid takes its place;
                // onInputShow is still reported because the input area stays open.
                if (!emojiFlag) {
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(etChat.getWindowToken(), 0); // 隐藏键盘
                    }
                    mEmojiRecyclerView.setVisibility(View.VISIBLE);
                    emojiFlag = true;
                    iSendBarrageEmojiViewCallBack.onInputShow();
                } else {
                    mEmojiRecyclerView.setVisibility(View.GONE);// 隐藏表情
                    emojiFlag = false;
                    iSendBarrageEmojiViewCallBack.onInputHide();
                }
                break;
            case R.id.new_live_chat_send_tv:// 发送聊天信息
                // Only the trimmed text is checked and sent. clearChatInput runs in both branches,
                // so the box is emptied and the keyboard hidden even when nothing is sent.
                if (StringCheckUtil.isEmpty(etChat.getText().toString().trim())) {
                    EbookUtils.showToast(context, "输入消息不能为空!");
                } else {
                    DWLive.getInstance().sendPublicChatMsg(etChat
                            .getText().toString().trim());
                }
                clearChatInput();
                break;
            case R.id.new_live_show_hide_barrage_iv:// 显示或者关闭弹幕
                // When showDanmaku is true, the tap calls onBarrageClose and leaves the
                // zhibo_tanmu_kaiqi icon with the flag false; otherwise it calls onBarrageOpen and
                // leaves zhibo_tanmu_guanbi with the flag true.
                if (showDanmaku) {
                    iSendBarrageEmojiViewCallBack.onBarrageClose();
                    EbookUtils.showToast(context, "已打开弹幕");
                    ivShowAndHideBarrage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.zhibo_tanmu_kaiqi));
                    showDanmaku = false;
                } else {
                    iSendBarrageEmojiViewCallBack.onBarrageOpen();
                    ivShowAndHideBarrage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.zhibo_tanmu_guanbi));
                    showDanmaku = true;
                    EbookUtils.showToast(context, "已关闭弹幕");
                }
                break;
            default:
                break;
        }

    }

    /**
     * 清空输入框和表情
     */
    public void clearChatInput() {
        // Unlike hideEmojiLayout, this also empties the text and reports onInputHide to the host.
        etChat.setText("");
        mEmojiRecyclerView.setVisibility(View.GONE);
        emojiFlag = false;
        iSendBarrageEmojiViewCallBack.onInputHide();
        if (imm != null) {
            imm.hideSoftInputFromWindow(etChat.getWindowToken(), 0);
        }

    }

    /**
     * 获取发送信息
     */
    public String getSendMsg() {
        // Consumes the input: it returns the raw, untrimmed text and empties the box, so a second
        // call made right after gets an empty string.
        String sendMsg = "";
        if (etChat != null) {
            sendMsg = etChat.getText().toString();
            etChat.setText("");
        }
        return sendMsg;
    }

    /**
     * 设置发送信息
     */
    public void setSendMsg(String msg) {
        if (etChat != null) {
            // The message is wrapped in a SpannableString and passed through
            // EmojiUtil.getEmojiText before being shown in the box.
            SpannableString spannableString = new SpannableString(msg);
            etChat.setText(EmojiUtil.getEmojiText(context, spannableString));
        }
    }

    public void setOnISendBarrageEmojiViewCallBack(ISendBarrageEmojiViewCallBack iSendBarrageEmojiViewCallBack) {
        this.iSendBarrageEmojiViewCallBack = iSendBarrageEmojiViewCallBack;
    }

    /**
     * 隐藏表情布局
     */
    public void hideEmojiLayout() {
        // Hides the grid and the keyboard but keeps the text and fires no callback.
        mEmojiRecyclerView.setVisibility(View.GONE);
        emojiFlag = false;
        if (imm != null) {
            imm.hideSoftInputFromWindow(etChat.getWindowToken(), 0);
        }
    }

    /**
     * 弹幕隐藏或者显示
     */
    public void showAndHideBarrage(boolean isHide) {
        // Sets the same icon and flag that a barrage tap would leave, with no callback and no
        // toast, so the view can be synced to state held elsewhere. For example, isHide true
        // matches the state after onBarrageClose.
        if (isHide) {
            ivShowAndHideBarrage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.zhibo_tanmu_kaiqi));
            showDanmaku = false;
        } else {
            ivShowAndHideBarrage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.zhibo_tanmu_guanbi));
            showDanmaku = true;
        }

    }
}

/*
 * Builds the live-room chat panel: a message list, a 7-column emoji grid, an input box capped at
 * 32 characters, a send button and a customer-service icon. Typed or emoji-inserted text is sent
 * as a public chat message through DWLive, after which the input is cleared and both the keyboard
 * and the emoji grid are hidden. emojiFlag and the emoji icon's drawable track whether the grid is
 * open, and every path that hides the grid resets both together. The host loads the first batch of
 * messages with notifyChatList and later batches with notifyNewMsgChatList.
 */
package com.obdera.accmobile.newliving.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.newliving.adapter.ChatEmojiAdapter;
import com.obdera.accmobile.newliving.adapter.ChatMessageAdapter;
import com.obdera.accmobile.newliving.callback.ChatEmojiClickListener;
import com.obdera.accmobile.newliving.callback.LineSelectListener;
import com.obdera.accmobile.newliving.util.EmojiUtil;
import com.obdera.accmobile.report.sdk.util.StringCheckUtil;
import com.obdera.accmobile.shopping.activities.ChatWebActivity;
import com.obdera.baseui.widget.DLGridLayoutManager;
import com.obdera.baseui.widget.DLLinearLayoutManager;

import java.util.ArrayList;

public class NewLiveChatLayout extends LinearLayout {
    // 直播间聊天
    private ChatEmojiAdapter emojiRecyclerViewAdapter;
    /**
     * True while the emoji grid is visible; when true the emoji icon shows the keyboard drawable,
     * when false the expression drawable.
     */
    private boolean emojiFlag;
    private RecyclerView emojiRecyclerView;
    private TextView tvSendMsg;
    private EditText etChat;
    private ChatMessageAdapter chatAdapter;
    private RecyclerView chatRecyclerView;
    private ImageView ivChatEmoji;
    /**
     * Can be null if the service lookup returns nothing, so each hide call checks it first.
     */
    private InputMethodManager imm;
    private RelativeLayout rootView;
    private ImageView ivCustomer;

    public NewLiveChatLayout(Context context) {
        super(context);
        initView(context);
    }

    public NewLiveChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NewLiveChatLayout(Context context, AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        // Inflates into this view itself, so each findViewById below searches the inflated
        // children.
        LayoutInflater.from(context).inflate(R.layout.new_live_chat_layout, this, true);
        rootView = (RelativeLayout) findViewById(R.id.chat_layout_rootView);
        chatRecyclerView = (RecyclerView) findViewById(R.id.new_live_chat_recyclerView);
        emojiRecyclerView = (RecyclerView) findViewById(R.id.chat_emoji_recyclerView);
        chatRecyclerView.setLayoutManager(new DLLinearLayoutManager(context));
        // Seven emoji cells per row.
        emojiRecyclerView.setLayoutManager(new DLGridLayoutManager(context, 7));
        chatAdapter = new ChatMessageAdapter(context);
        chatRecyclerView.setAdapter(chatAdapter);
        emojiRecyclerViewAdapter = new ChatEmojiAdapter(context);
        emojiRecyclerView.setAdapter(emojiRecyclerViewAdapter);
        imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
        etChat = (EditText) findViewById(R.id.chat_et);
        ivChatEmoji = (ImageView) findViewById(R.id.chat_emoji_iv);
        tvSendMsg = (TextView) findViewById(R.id.chat_send_tv);
        ivCustomer = (ImageView) findViewById(R.id.new_live_customer_iv);
        // LengthFilter holds the text to at most 32 characters; pasting 40 characters into an
        // empty box keeps only the first 32.
        etChat.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});//限制字数
        setOnClick(context);
        etChat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checks the untrimmed text, so a box holding only spaces still marks the send
                // button selected; the send handler rejects that case after trimming.
                if (etChat.getText().toString().length() > 0) {
                    tvSendMsg.setSelected(true);
                } else {
                    tvSendMsg.setSelected(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 点击事件
     */
    private void setOnClick(final Context context) {
        //点击输入框，表情隐藏
        etChat.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                // Tapping the input box closes the emoji grid and resets the flag and icon,
                // leaving only the keyboard for typing.
                emojiRecyclerView.setVisibility(View.GONE);
                emojiFlag = false;
                ivChatEmoji.setImageDrawable(getResources().getDrawable(R.drawable.zhibo_expression));
            }
        });
        /**
         * 当Item的点击事件被回调隐藏输入法和表情
         */
        chatAdapter.setLineSelectListener(new LineSelectListener() {
            @Override
            public void newLiveChatItemOnClickLisener(int position) {
                // A tap on any chat row hides both the keyboard and the emoji grid; the position
                // argument is not used.
                if (imm != null) {
                    imm.hideSoftInputFromWindow(etChat.getWindowToken(), 0);
                }
                emojiRecyclerView.setVisibility(GONE);
                emojiFlag = false;
                ivChatEmoji.setImageDrawable(getResources().getDrawable(R.drawable.zhibo_expression));
            }
        });
        emojiRecyclerViewAdapter.setOnChatEmojiClickListener(new ChatEmojiClickListener() {
            @Override
            public void onChatEmojiClick(int position) {
                //删除按钮（最后一个）
                if (position == EmojiUtil.EMOJIS.length - 1) {
                    // The grid's final cell deletes instead of inserting: with N emoji entries,
                    // position N-1 calls deleteEmoji and positions 0 to N-2 are passed to
                    // insertEmoji.
                    EmojiUtil.deleteEmoji(etChat);
                } else {
                    EmojiUtil.insertEmoji(context, etChat, position);
                }
            }
        });
        tvSendMsg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                //防止用户输入多个空格+回车发送成功
                if (StringCheckUtil.isEmpty(etChat.getText().toString().trim())) {
                    EbookUtils.showToast(context, "输入消息不能为空!");
                } else {
                    // The trimmed text is sent, so "  hi  " goes out as "hi".
                    DWLive.getInstance().sendPublicChatMsg(etChat.getText().toString().trim());
                }
                // Runs on both branches, so a rejected blank message is wiped too and the keyboard
                // and grid close.
                clearChatInput();
            }
        });
        ivChatEmoji.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                // Opening the grid first hides the keyboard so the two are not shown together; a
                // second tap closes the grid and swaps the icon back.
                if (!emojiFlag) {
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(etChat.getWindowToken(), 0);
                    }
                    emojiRecyclerView.setVisibility(View.VISIBLE);
                    emojiFlag = true;
                    ivChatEmoji.setImageDrawable(getResources().getDrawable(R.drawable.zhibo_keyboard));
                } else {
                    emojiRecyclerView.setVisibility(View.GONE);
                    emojiFlag = false;
                    ivChatEmoji.setImageDrawable(getResources().getDrawable(R.drawable.zhibo_expression));
                }
            }
        });
        ivCustomer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.onClick(view);
                // Opens the customer chat web page, the same action as the icon in the introduce
                // panel.
                ChatWebActivity.start(context);
            }
        });

    }

    /**
     * 清空输入框，并收起输入法和表情
     */
    public void clearChatInput() {
        // Clearing the text also fires onTextChanged, which deselects the send button.
        etChat.setText("");
        if (imm != null) {
            imm.hideSoftInputFromWindow(etChat.getWindowToken(), 0);
        }
        if (emojiRecyclerView != null) {
            emojiRecyclerView.setVisibility(View.GONE);
            emojiFlag = false;
            ivChatEmoji.setImageDrawable(getResources().getDrawable(R.drawable.zhibo_expression));
        }
    }
    /**
     * 返回输入框
     */
    public EditText getEtChat() {
        return etChat;
    }

    /**
     * 返回输入框信息
     */
    public String getEtChatMsg() {
        // Returns the raw, untrimmed text and empties the box as a side effect, so a second call
        // returns an empty string.
        String msg = "";
        if (etChat != null) {
            msg = etChat.getText().toString();
            etChat.setText("");
        }
        return msg;
    }


    /**
     * 首次加载聊天记录
     */
    public void notifyChatList(ArrayList<ChatMessage> msgList) {
        if (chatAdapter != null) {
            // Replaces the adapter's data with the first batch and jumps to the last row so the
            // newest message is visible.
            chatAdapter.setData(msgList);
            chatRecyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
        }
    }

    /**
     * 追加新消息并刷新
     */
    public void notifyNewMsgChatList(ArrayList<ChatMessage> msgList) {
        // Appends the batch through addData, then scrolls to the new last row.
        chatAdapter.addData(msgList);
        chatRecyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
    }

    /**
     * 设置输入框内容，并解析其中的表情
     */
    public void setSendMsg(String msg) {
        if (etChat != null) {
            // Wraps the text so EmojiUtil.addEmojiToText can mark up its emoji before the result
            // replaces the input text.
            SpannableString ss = new SpannableString(msg);
            etChat.setText(EmojiUtil.addEmojiToText(etChat.getContext(), ss));
        }
    }
}

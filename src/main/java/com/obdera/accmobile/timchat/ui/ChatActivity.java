package com.obdera.accmobile.timchat.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat screen of one conversation (a user or a group): the peer as title, the messages of
 * this visit and a line to write the next one, which is sent through the IM conversation. followed
 * says whether the user follows the peer; a peer not followed is shown a note that the message goes
 * to their stranger box.
 */
public class ChatActivity extends Activity {

    private static final String EXTRA_IDENTIFY = "identify";
    private static final String EXTRA_TYPE = "type";
    private static final String EXTRA_FOLLOWED = "followed";

    private TIMConversation conversation;
    private final List<String> messages = new ArrayList<>();
    private ArrayAdapter<String> messageAdapter;
    private EditText input;

    public static void start(Context context, String identify, TIMConversationType type, boolean followed) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(EXTRA_IDENTIFY, identify);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_FOLLOWED, followed);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** A conversation with a followed user, or a group. */
    public static void start(Context context, String identify, TIMConversationType type) {
        start(context, identify, type, true);
    }

    public static void startChat(Context context, String identify, TIMConversationType type) {
        start(context, identify, type);
    }

    public static void open(Context context, String identify, TIMConversationType type, boolean followed) {
        start(context, identify, type, followed);
    }

    public static void open(Context context, String identify, TIMConversationType type) {
        start(context, identify, type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String identify = getIntent().getStringExtra(EXTRA_IDENTIFY);
        TIMConversationType type = (TIMConversationType) getIntent().getSerializableExtra(EXTRA_TYPE);
        conversation = TIMManager.getInstance().getConversation(type == null ? TIMConversationType.C2C : type, identify);
        setTitle(conversation.getPeer());

        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        if (!getIntent().getBooleanExtra(EXTRA_FOLLOWED, true)) {
            TextView note = new TextView(this);
            note.setText("对方未关注你，消息将进入对方的陌生人消息");
            layout.addView(note);
        }
        ListView messageList = new ListView(this);
        messageAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, messages);
        messageList.setAdapter(messageAdapter);
        layout.addView(messageList, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout inputBar = new LinearLayout(this);
        input = new EditText(this);
        inputBar.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button sendButton = new Button(this);
        sendButton.setText("发送");
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        inputBar.addView(sendButton);
        layout.addView(inputBar);
        setContentView(layout);
    }

    private void send() {
        final String text = input.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        TIMTextElem element = new TIMTextElem();
        element.setText(text);
        TIMMessage message = new TIMMessage();
        message.addElement(element);
        conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                // The text stays in the input, to be sent again.
                Toast.makeText(ChatActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(TIMMessage sent) {
                messages.add(text);
                messageAdapter.notifyDataSetChanged();
                input.setText("");
            }
        });
    }
}

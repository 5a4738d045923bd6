/*
 * Lets the user edit one note and save it to the server. readIntentExtras takes the note text and
 * the node, courseware and video ids from the launching Intent. initViews puts the text into the
 * input field with the cursor at its end and asks for the soft keyboard. The title bar's left
 * button closes the screen, and its right button runs submitNote, which checks the network and the
 * input, sends the ids and text as request parameters, and reads the JSON reply. A reply whose
 * code is "1" sets result code 1 and closes the screen; any other reply leaves it open with a
 * failure toast.
 */
package com.obdera.accmobile.player.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.player.http.request.PlayerRequestType;
import com.obdera.accmobile.player.http.request.PlayerUrlFactory;
import com.obdera.accmobile.player.ui.widget.RequestCallback;
import com.obdera.classroom.cdelplayer.paper.PaperManager;
import com.obdera.framework.net.url.UrlParams;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtil;

import org.json.JSONObject;

/**
 * 笔记
 */
public class WriteNoteActivity extends BaseModelActivity {
    private EditText noteEditText;
    /**
     * The "" start value holds only until readIntentExtras runs, because getStringExtra returns
     * null when the "nodeID" extra is missing.
     */
    private String nodeId = "";
    private final String tag = "WriteNoteActivity";
    // 笔记内容
    private String noteContent;
    // 笔记状态
    private int noteState;
    // 课件id
    private String cwareId;
    // 视频id
    private String videoId;

    private PaperManager paperManager;

    @Override
    protected void setLayout() {
        setContentView(R.layout.write_note_layout);
    }

    @Override
    protected void readIntentExtras() {
        paperManager = PaperManager.getInstance(context);
        Intent intent = getIntent();
        // Falls back to 1 when the launching Intent has no "state" extra.
        noteState = intent.getIntExtra("state", 1);
        noteContent = intent.getStringExtra("noteContent");
        cwareId = intent.getStringExtra("cwareID");
        videoId = intent.getStringExtra("videoID");
        nodeId = intent.getStringExtra("nodeID");

    }

    @Override
    protected void initViews() {
        noteEditText = (EditText) findViewById(R.id.feedbackMessageEditText);
        noteEditText.setFocusable(true);
        noteEditText.setFocusableInTouchMode(true);
        // The field is focused before showSoftInput, since the input method attaches only to the
        // focused view.
        noteEditText.requestFocus();
        // 打开软键盘
        InputMethodManager imm = (InputMethodManager) noteEditText.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(noteEditText, 0);
        noteEditText.setText(noteContent);
        // Places the cursor after the last character, so new typing is added to the end of the
        // loaded note rather than at its start.
        noteEditText.setSelection(noteEditText.getText().length());
    }

    /*
     * 绑定单击事件
     */
    @Override
    protected void bindListeners() {
        // 顶部状态栏左侧按钮返回按钮
        titleBar.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WriteNoteActivity.this.finish();
            }
        });
        // 提交笔记按钮
        titleBar.getRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitNote();
            }
        });
    }

    protected void afterViews() {

    }

    // 设置标题及按钮文字
    @Override
    protected void initTitle() {
        titleBar.getTitleText().setText("记笔记");
        titleBar.getRightButton().setText("保存");
    }

    /**
     * 任务:上传笔记 1.无网判断 2.输入框校验 3.提交和返回处理
     */
    private void submitNote() {
        // When offline, a toast is shown and no request is built.
        if (!NetworkUtil.isNetConnected(this)) {
            ToastUtil.show(getApplicationContext(), R.string.global_no_internet);
            return;
        }
        String feedbackMessage = noteEditText.getText().toString();
        // 如果输入框内容空
        if (StringUtils.isEmpty(feedbackMessage)) {
            ToastUtil.show(getApplicationContext(), "请输入内容");
        } else {
            UrlParams params = PlayerRequestType.INSERT_NOTE;
            params.addParam("nodeID",nodeId);
            params.addParam("cwareID",cwareId);
            params.addParam("videoID",videoId);
            params.addParam("nodeContent", feedbackMessage);
            params.addParam("nodeTitle", "笔记");
            // The request URL carries nodeID, cwareID, videoID, the text as nodeContent and a
            // fixed title, and the callback decides between success and failure.
            com.obdera.accmobile.player.util.HttpUtil.request(this, PlayerUrlFactory.getInstance().getUrl(params), new RequestCallback() {

                @Override
                public void onError(String msg) {
                    Toast.makeText(WriteNoteActivity.this, "提交笔记失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(Object result) {
                    // The result is cast to String, so the request layer must deliver the raw
                    // response body here.
                    handleResult((String) result);
                }

                @Override
                public void onStart() {}

                public void handleResult(String json) {
                    // A null or empty reply shows no toast and leaves the screen open.
                    if (StringUtil.isNotEmpty(json)) {
                        try {
                            JSONObject obj = new JSONObject(json);
                            String code = obj.optString("code");
                            // Only a code of exactly "1" counts as success. optString gives "" for
                            // a missing key, so "0", "" or any other value falls to the failure
                            // toast.
                            if (StringUtil.isNotEmpty(code) && "1".equals(code)) {
                                Toast.makeText(WriteNoteActivity.this, "提交笔记成功", Toast.LENGTH_SHORT).show();
                                // The caller receives result code 1 in its activity result before
                                // the screen closes.
                                WriteNoteActivity.this.setResult(1);
                                WriteNoteActivity.this.finish();
                            } else {
                                Toast.makeText(WriteNoteActivity.this, "提交笔记失败", Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(WriteNoteActivity.this, "提交笔记失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });

        }
    }

}

/*
 * Screen for writing a note and posting it. findViews reads the extras, and setListeners fills the
 * editor with any passed content, shows the keyboard and puts the cursor at the end. updateUI
 * wires the back and save buttons. submitNote checks the network and the text, then sends the note
 * fields as INSERT_NOTE parameters through NoteRequests.insertNote, with NoteSubmitCallback
 * receiving the result.
 */
package com.obdera.accmobile.hlsplayer.activity;

import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.course.request.CourseRequest;
import com.obdera.accmobile.course.request.RequestType;
import com.obdera.accmobile.playertask.NoteRequests;
import com.obdera.classroom.cdelplayer.paper.TimePointManager;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtil;
import com.obdera.framework.util.ToastUtils;

/**
 * 直接写的笔记的界面
 */
public class WriteNoteActivity extends BaseModelActivity {

    private TimePointManager notePresenter;

    private EditText noteEditText;

    private String cwareId;
    private String videoId;
    /**
     * findViews replaces this default with the nodeID extra, which is null when the extra is
     * absent.
     */
    private String nodeId = "";
    /**
     * Read from the "state" extra, and 1 when it is absent.
     */
    private int noteState;
    private String noteContent;

    private final String TAG3 = "WriteNoteActivity";

    @Override
    protected void updateUI() {
        titleBar.getLeft_button().setOnClickListener(new WriteNoteBackListener(this));
        titleBar.getRight_button().setOnClickListener(new WriteNoteSubmitListener(this));
    }

    @Override
    protected void setListeners() {

        // This lookup needs the layout that init2 sets.
        noteEditText = (EditText) findViewById(R.id.note_et_writenote);
        noteEditText.setFocusable(true);
        noteEditText.setFocusableInTouchMode(true);
        noteEditText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) noteEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(noteEditText, 0);
        // noteContent comes from findViews; a null value leaves the box empty.
        noteEditText.setText(noteContent);
        // 把光标放到最后
        noteEditText.setSelection(noteEditText.getText().length());

    }

    @Override
    protected void initExtras() {

        titleBar.getTitle_text().setText("记笔记");
        titleBar.getRight_button().setText("保存");

    }

    @Override
    protected void findViews() {

        notePresenter = TimePointManager.getInstance(context);
        Intent intent = getIntent();
        noteState = intent.getIntExtra("state", 1);
        noteContent = intent.getStringExtra("noteContent");
        cwareId = intent.getStringExtra("cwareID");
        videoId = intent.getStringExtra("videoID");
        nodeId = intent.getStringExtra("nodeID");

    }

    /**
     * 提交笔记
     */
    void submitNote() {
        // The network is checked before anything else, so when offline nothing is read or sent.
        if (!NetworkUtil.isConnected(WriteNoteActivity.this)) {
            ToastUtils.showMessageRes(getApplicationContext(), R.string.network_error_msg);
            return;
        }
        String content = noteEditText.getText().toString();
        // Trimming makes whitespace-only text count as empty, and the trimmed text is what gets
        // sent.
        content = content.trim();
        if (StringUtil.isEmpty(content)) {
            ToastUtils.showMessage(getApplicationContext(), "请输入内容");
            return;
        }
        // Every field is set on INSERT_NOTE before the URL is built from it.
        RequestType.INSERT_NOTE.addParam("nodeID", nodeId);
        RequestType.INSERT_NOTE.addParam("cwareID", cwareId);
        RequestType.INSERT_NOTE.addParam("videoID", videoId);
        RequestType.INSERT_NOTE.addParam("nodeContent", content);
        RequestType.INSERT_NOTE.addParam("nodeTitle", "笔记");
        String noteUrl2 = new CourseRequest().buildBaseUrl(RequestType.INSERT_NOTE);
        // NoteSubmitCallback is given this activity so it can handle the reply.
        NoteRequests.insertNote(this, noteUrl2, new NoteSubmitCallback(this));
    }

    @Override
    protected void init2() {

        setContentView(R.layout.activity_write_note);

    }

    @Override
    protected void release() {

    }
}

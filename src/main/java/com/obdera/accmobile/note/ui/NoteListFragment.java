/*
 * Lists the notes of the video currently held by CoursePlayerController and lets the user write or
 * delete them. onAttach takes the courseware and video IDs from the controller, and onInit
 * registers with EventBus, reads the player position from the arguments, binds the views and,
 * through checkNotes, either requests notes or shows the empty state. requestNotes runs a
 * NoteListTask that reports to NoteDataCallback, and deletions go through showDeleteDialog,
 * ConfirmDeleteClickListener, deleteNote and NoteDeleteCallback, which calls requestNotes again.
 * refresh_note and position events replace the IDs and the position between these calls.
 */
package com.obdera.accmobile.note.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseFragment2;
import com.obdera.accmobile.common.widget.CustomDialog;
import com.obdera.accmobile.course.entity.Note;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.coursenew.widget.PartErrorView;
import com.obdera.accmobile.coursenew.widget.PartLoadingView;
import com.obdera.accmobile.hlsplayer.activity.WriteNoteActivity;
import com.obdera.accmobile.playdata.timing.TimeNodeStore;
import com.obdera.accmobile.course.adapter.NoteAdapter;
import com.obdera.accmobile.note.task.NoteListTask;
import com.obdera.accmobile.course.request.CourseRequest;
import com.obdera.accmobile.course.request.RequestType;
import com.obdera.accmobile.player.CoursePlayerController;
import com.obdera.accmobile.playertask.NoteRequests;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import app.download.model.VideoInfo;
import app.paper.model.TimeNode;

public class NoteListFragment extends BaseFragment2 implements View.OnClickListener {
    /**
     * Set in onAttach from the controller's current video and replaced by refresh_note events;
     * sent with every note, delete and write request.
     */
    String videoID;
    RelativeLayout emptyLayout;
    ListView noteListView;
    /**
     * List behind the adapter; getNote and selectNote call size on it, so it must be set before
     * they run.
     */
    List<Note> notes;
    /**
     * Assigned in checkNotes, which onInit always calls; onClick still checks it for null.
     */
    TimeNodeStore noteManager;
    private String cwareID;
    private int mediaType; // 视频类型
    private PartLoadingView loadingView;
    private PartErrorView errorView;
    private RelativeLayout closeLayout;
    private RelativeLayout writeNoteLayout;
    private NoteAdapter noteAdapter;

    private TextView emptyText;
    private Cware cware;
    /**
     * Player position used to look up the time node for the write-note screen; comes from the
     * current_position argument, then from position events.
     */
    private int currentPosition;


    /**
     * Note chosen through selectNote; deleteNote acts on it and getNote falls back to it.
     */
    private Note selectedNote = null;

    /**
     * A null bundle keeps the old position; a bundle without the key sets it to 0.
     */
    @Subscriber(tag = "position")
    private void getPosition(Bundle bundle) {
        if (bundle != null) {
            currentPosition = bundle.getInt("position");
        }
    }

    private void initView() {
        this.loadingView = (PartLoadingView) findView(R.id.playerLoading);
        this.errorView = (PartErrorView) findView(R.id.playerError);
        this.emptyLayout = (RelativeLayout) findView(R.id.emptyLayout);
        this.closeLayout = (RelativeLayout) findView(R.id.noteClose);
        this.noteListView = (ListView) findView(R.id.nodeListview);
        this.writeNoteLayout = (RelativeLayout) findView(R.id.writeNoteLayout);
        this.emptyText = (TextView) findView(R.id.tv_empty_text);
    }

    /**
     * A missing current_position key leaves the position at 0.
     */
    private void loadArguments() {
        Bundle args = getArguments();
        if (args != null) {
            this.currentPosition = args.getInt("current_position");
        }
    }

    /**
     * Sends a delete request for selectedNote with its node ID and the current courseware and
     * video IDs. The network check comes first, so offline the toast appears even with no note
     * selected; with no selection nothing is sent. NoteDeleteCallback reports the outcome and
     * reloads on success.
     */
    final void deleteNote() {
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            ToastUtils.showShort(getAppContext(), R.string.network_error);
            return;
        }

        if (selectedNote == null) {
            return;
        }

        RequestType requestType = RequestType.DELETE_NOTE;
        requestType.addParam("nodeID", selectedNote.getNodeID());
        requestType.addParam("cwareID", this.cwareID);
        requestType.addParam("videoID", this.videoID);

        CourseRequest request = new CourseRequest();
        String deleteAddress = request.buildBaseUrl(requestType);
        NoteRequests.deleteNote(getActivity(), deleteAddress, new NoteDeleteCallback(this));
    }

    @Subscriber(tag = "refresh_note")
    private void refreshNote(Bundle bundle) {
        cwareID = bundle.getString("cwareID");
        videoID = bundle.getString("videoID");
        requestNotes();
    }

    /**
     * Shows the write-note button and requests notes only when TimeNodeStore holds time nodes and
     * one is mapped to currentPosition; otherwise it hides the list and the write button and shows
     * the sign_empty_text message. Needs loadArguments and initView to have run first.
     */
    private void checkNotes() {
        this.noteManager = TimeNodeStore.getInstance();
        List<TimeNode> timeNodeList = noteManager.getTimeNodes();
        if (timeNodeList != null && !timeNodeList.isEmpty() && noteManager.getNodeId(currentPosition) != null) {
            this.writeNoteLayout.setVisibility(View.VISIBLE);
            requestNotes();
        } else {
            this.noteListView.setVisibility(View.GONE);
            this.emptyLayout.setVisibility(View.VISIBLE);
            this.emptyText.setText(this.getActivity().getResources().getText(R.string.sign_empty_text));
            this.writeNoteLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the loading view, then starts a NoteListTask for GET_NODE with the current courseware
     * and video IDs; its results go to NoteDataCallback.
     */
    final void requestNotes() {
        this.showLoading();

        RequestType requestType = RequestType.GET_NODE;
        requestType.addParam("cwareID", cwareID);
        requestType.addParam("videoID", videoID);
        BaseBuilder<Note> nodeBuilder = new NoteListTask(requestType, new NoteDataCallback(this));
        nodeBuilder.addOrder(new int[]{0});
        nodeBuilder.start();
    }

    private void setListeners() {
        this.closeLayout.setOnClickListener(this);
        this.writeNoteLayout.setOnClickListener(this);
    }

    /**
     * The dialog's confirm slot is labelled 取消 and only dismisses, while its cancel slot is
     * labelled 删除 in red and triggers the delete, so each listener follows its label, not its slot
     * name.
     */
    final void showDeleteDialog() {
        CustomDialog dialog = new CustomDialog(this.getActivity());
        dialog.show();
        dialog.setMessage("确定删除该笔记?");
        dialog.setConfirmText("取消");
        dialog.setConfirmTextColor(this.getResources().getColor(R.color.title_bar_bg));
        dialog.setCancelText("删除");
        dialog.setCancelTextColor(this.getResources().getColor(R.color.note_text_red));

        // 确定键事件
        dialog.setCancelListener(new ConfirmDeleteClickListener(this, dialog));
        // 取消键事件
        dialog.setConfirmListener(new DismissDialogClickListener(this, dialog));
    }

    /**
     * Binds a NoteAdapter over notes to the list and gives it adapterListener for per-note
     * actions.
     */
    final void setupAdapter() {
        noteAdapter = new NoteAdapter(this.getActivity(), notes);
        this.noteListView.setAdapter(noteAdapter);
        noteAdapter.setOnNoteActionListener(adapterListener);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        this.setContentLayout(R.layout.fragment_note);
        EventBus.getDefault().register(this);
        this.loadArguments();
        this.initView();
        this.setListeners();
        this.checkNotes();
    }

    /**
     * Returns the note at index when 0 <= index < notes.size(), otherwise the selected note; with
     * three notes, getNote(3) and getNote(-1) both return selectedNote.
     */
    public Note getNote(int index) {
        if (index > -1 && index < notes.size()) {
            return notes.get(index);
        } else {
            return selectedNote;
        }
    }

    /**
     * An out-of-range index keeps the previous selection.
     */
    public void selectNote(int index) {
        if (index > -1 && index < notes.size()) {
            this.selectedNote = notes.get(index);
        }
    }

    @Override
    public TitleBar getTitleBar() {
        return null;
    }

    public void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * The request code is not checked; WriteNoteActivity is started with code 0, and only result
     * code 1 reloads.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 返回刷新数据
        if (resultCode == 1) {
            requestNotes();
        }
    }

    /**
     * Takes the courseware ID and the current video's ID and media type from
     * CoursePlayerController; with no courseware nothing is set, and with no current video only
     * cwareID is set.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        this.cware = CoursePlayerController.getInstance().getCware();
        if (this.cware == null) {
            return;
        }
        cwareID = cware.getCwareID();
        VideoInfo currentVideo = CoursePlayerController.getInstance().getCurrentVideo();
        if (currentVideo == null) {
            return;
        }
        this.videoID = currentVideo.getVideoID();
        this.mediaType = currentVideo.getMediaType();
    }

    /**
     * Handler for per-note actions, handed to NoteAdapter in setupAdapter.
     */
    private NoteAdapter.NoteActionListener adapterListener = new NoteActionHandler(this);

    /**
     * noteClose finishes the host activity. writeNoteLayout opens WriteNoteActivity with state 1,
     * the IDs, the time node ID at currentPosition and the content of the loaded note bound to
     * that node, or an empty string when none matches.
     */
    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        switch (v.getId()) {
            case R.id.noteClose:
                this.getActivity().finish();
                break;
            case R.id.writeNoteLayout:
                Intent intent = new Intent(this.getActivity(), WriteNoteActivity.class);
                intent.putExtra("state", 1);
                intent.putExtra("cwareID", cwareID);
                intent.putExtra("videoID", videoID);
                String nodeId = null;
                if (noteManager != null) {
                    nodeId = noteManager.getNodeId(currentPosition);
                    intent.putExtra("nodeID", nodeId);
                }
                String noteContent = "";
                if (nodeId != null && notes != null && notes.size() > 0) {
                    for (int i = 0; i < notes.size(); i++) {
                        if (notes.get(i).getNodeID().equals(nodeId)) {
                            noteContent = notes.get(i).getContent();
                            break;
                        }
                    }
                }
                intent.putExtra("noteContent", noteContent);
                startActivityForResult(intent, 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base class tears down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void showLoading() {
        if (this.loadingView != null) {
            this.loadingView.setVisibility(View.VISIBLE);
        }
    }
}

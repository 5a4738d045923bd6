package com.obdera.accmobile.message.ui.social;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.obdera.accmobile.message.entity.CommentAndPraise;
import com.obdera.accmobile.message.entity.CommentComponentEntity;
import com.obdera.accmobile.message.model.MessageType;
import com.obdera.accmobile.message.widget.CommentComponent;

/**
 * The replies to one comment or praise entry (the host's "commentAndPraise" extra) with a reply
 * bar at the bottom. The host is told through {@link CommentSaveCallback} after each saved reply.
 */
public class CommentFragment extends Fragment {

    /** Told after a reply has been saved. */
    public interface CommentSaveCallback {
        void onCommentSaved();
    }

    private String type;
    private CommentSaveCallback callback;
    private CommentComponent commentComponent;

    /**
     * The list type handed to the comment component ("2" keeps its bottom bar and opens an entry
     * on a row tap).
     */
    public void setType(String type) {
        this.type = type;
    }

    public void setCallback(CommentSaveCallback callback) {
        this.callback = callback;
    }

    public CommentComponent getCommentComponent() {
        return commentComponent;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RelativeLayout root = new RelativeLayout(getActivity());
        CommentAndPraise entry = (CommentAndPraise) getActivity().getIntent().getSerializableExtra("commentAndPraise");

        CommentComponentEntity entity = new CommentComponentEntity();
        entity.setRootView(root);
        entity.setModelGetType(MessageType.MESSAGE_GET_REPLAY_LIST);
        entity.setModelSubmitType(MessageType.MESSAGE_SAVE_REPLY_MASSAGE_BYMSID);
        if (entry != null) {
            entity.setMessageID(entry.getMessageID());
            entity.setBeUid(entry.getBeUid());
        }

        // The component adds its reply bar to the root itself, aligned to the bottom.
        commentComponent = new CommentComponent(getActivity(), entity, true, type, false);
        root.addView(commentComponent, 0, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        commentComponent.setSaveSuccessCallback(new CommentComponent.SaveSuccessCallback() {
            @Override
            public void onSaveSuccess() {
                if (callback != null) {
                    callback.onCommentSaved();
                }
            }
        });
        return root;
    }
}

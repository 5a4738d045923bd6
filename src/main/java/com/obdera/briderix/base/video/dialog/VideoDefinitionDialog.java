/*
 * Lets the user choose between two definitions. createRootView wires both choice views to onClick,
 * and show places the popup relative to an anchor. A click reports the choice to the
 * DefinitionListener, copies its label into an optional outside TextView, then closes the popup.
 */
package com.obdera.briderix.base.video.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obdera.briderix.util.PlayerUtil;

import app.player.IdRes;
import app.player.LayoutRes;
import app.resource3.StringRes;
import com.obdera.framework.log.Logger;

public class VideoDefinitionDialog extends BasePlayerDialog implements View.OnClickListener {

    private DefinitionListener listener;
    private TextView definitionText;

    public VideoDefinitionDialog(Context context) {
        super(context);
    }

    public void setListener(DefinitionListener listener) {
        this.listener = listener;
    }

    /**
     * The listener and the label are optional and checked for null separately; dismiss runs after
     * either branch.
     */
    @Override public void onClick(View v) {
        if (v.getId() == IdRes.briderix_dialog_video_hd) {
            if (listener != null) {
                listener.onHdSelected();
            }
            if (definitionText != null) {
                definitionText.setText(getContentView().getContext().getResources()
                    .getString(StringRes.briderix_video_hd));
            }
        } else if (v.getId() == IdRes.briderix_dialog_video_sd) {
            if (listener != null) {
                listener.onSdSelected();
            }
            if (definitionText != null) {
                definitionText.setText(getContentView().getContext().getResources()
                    .getString(StringRes.briderix_video_sd));
            }
        }
        dismiss();
    }

    @Override protected void createRootView() {
        rootView = inflater.inflate(LayoutRes.briderix_dialog_video_definition,null);
        TextView hdText = (TextView)rootView.findViewById(IdRes.briderix_dialog_video_hd);
        TextView sdText = (TextView)rootView.findViewById(IdRes.briderix_dialog_video_sd);
        hdText.setOnClickListener(this);
        sdText.setOnClickListener(this);
    }

    public void show(Object... objs) {
        if (objs == null) {
            Logger.d("VideoDefinitionPop","show args is null, return!");
            return ;
        }

        if (!isShowing()) {
            // objs[0] is read only when the popup is closed, so repeat calls while it is open
            // ignore their arguments.
            View parent = (View) objs[0];
            // showAsDropDown puts the popup's top at the anchor's bottom edge; the negative offset
            // lifts it by 100dp.
            showAsDropDown(parent, 0, -PlayerUtil.dpToPx(getContentView().getContext(), 100));
        }

    }

    /**
     * This label is rewritten on each choice; without it a choice still notifies the listener.
     */
    public void setDefinitionText(TextView definitionText) {
        this.definitionText = definitionText;
    }
}

/*
 * Base grid adapter for an answer card. Subclasses supply the data and the tap handling for each
 * position. getView builds or reuses an AnswerItemView, fills it from getAnswerItemData, routes
 * taps to onAnswerSelected and applies the skin background.
 */
package com.obdera.accmobile.newexam.widget.answercard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;

import app.skin.AttrsBuilder;
import app.skin.AttrsHelper;

public abstract class AnswerCardAdapter extends BaseAdapter {

    private Context context;

    public AnswerCardAdapter(Context context) {
        this.context = context;
    }

    public abstract int numColumns();

    public abstract AnswerItemView.AnswerItemData getAnswerItemData(int index);

    public abstract void onAnswerSelected(int index);

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it stays stable only while the order of items does not
        // change.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The cast holds because every view this method returns, and so every recycled one, is an
        // AnswerItemView.
        AnswerItemView answerItemView = (AnswerItemView) convertView;
        if( answerItemView == null ){
            answerItemView = new AnswerItemView(context);
        }
        answerItemView.load(this, position);
        // The listener is replaced on every bind because a recycled view may now show another
        // position, and the tap must report the final position captured here.
        answerItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.onClick(v);
                onAnswerSelected(position);
            }
        });
        AttrsBuilder attrsBuilder = AttrsHelper.getAttrs(answerItemView);
        attrsBuilder.setAttribute("background", R.color.exam_content_background);
        attrsBuilder.apply(true);

        return answerItemView;
    }
}

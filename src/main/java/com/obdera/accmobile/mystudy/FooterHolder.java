/*
 * Footer row of the course list: a tap anywhere on it opens the continue-study screen, and
 * position binding and recycling do nothing.
 */
package com.obdera.accmobile.mystudy;

import android.view.View;

public class FooterHolder extends BaseViewHolder {
    public FooterHolder(View itemView)
    {
        super(itemView);
        itemView.setOnClickListener(new ContinueStudyClickListener2(this, itemView));
    }


    @Override
    public void bindPosition(int position) {

    }

    @Override
    public void onRecycle() {

    }
}

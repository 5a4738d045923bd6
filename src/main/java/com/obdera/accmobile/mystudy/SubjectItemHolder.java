/*
 * Fixed-height login prompt row whose title starts login; it binds no data and releases nothing on
 * recycle.
 */
package com.obdera.accmobile.mystudy;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.R;
import app.question.view.ScreenUtil;

public class SubjectItemHolder extends BaseViewHolder {


    private TextView titleView;

    public SubjectItemHolder(View itemView) {
        super(itemView);
        int width = ScreenUtil.getScreenWidth(itemView.getContext());
        // The integer division runs first: on a 1080-pixel screen 1080/116 is 9, so the height is
        // 513 instead of about 530.
        int height = (width / 116) * 57;
        itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height));
        titleView = (TextView) itemView.findViewById(R.id.title_tv);

        titleView.setOnClickListener(new LoginClickListener(this, itemView));
    }

    @Override
    public void bindPosition(int position) {

    }

    @Override
    public void onRecycle() {

    }
}

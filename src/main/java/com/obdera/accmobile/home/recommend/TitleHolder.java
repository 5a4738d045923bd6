/*
 * Heading row that shows the column's display item name. The notice view gets its touch area
 * widened by 80 on each side, but its text is not set here.
 */
package com.obdera.accmobile.home.recommend;

import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.home.entity.ColunmBean;
import com.obdera.framework.util.UiUtil;

public class TitleHolder extends ColumnHolder {
    private TextView subtitleView;
    private TextView titleView;

    public TitleHolder(View itemView) {
        super(itemView);
        this.titleView = (TextView) itemView.findViewById(R.id.tv_title);
        this.subtitleView = (TextView) itemView.findViewById(R.id.tv_notice);
        UiUtil.expandTouchArea(this.subtitleView, 80, 80, 80, 80);
    }

    @Override
    public void bind(int pos, ColunmBean column) {
        // column must be non-null here.
        this.titleView.setText(column.getDisItemName());
    }
}

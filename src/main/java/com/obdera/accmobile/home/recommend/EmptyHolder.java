/*
 * Holds a placeholder row: the empty layout is looked up once in the constructor, and bind ignores
 * its position and column, leaving the row unchanged.
 */
package com.obdera.accmobile.home.recommend;

import android.view.View;
import android.widget.RelativeLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.home.entity.ColunmBean;

public class EmptyHolder extends ColumnHolder {
    private RelativeLayout emptyLayout;

    public EmptyHolder(View itemView) {
        super(itemView);
        this.emptyLayout = (RelativeLayout) itemView.findViewById(R.id.rv_empty);
    }

    @Override
    public void bind(int pos, ColunmBean column) {
    }
}

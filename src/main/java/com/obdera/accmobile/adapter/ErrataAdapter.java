/*
 * Binds errata records into list rows: the course name, the errata number after a "编号： " label, a
 * count, and the last update time, which keeps its space but is hidden when empty.
 */
package com.obdera.accmobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.adapter.BaseListAdapter;
import com.obdera.accmobile.app.ui.adapter.BaseViewHolder;
import com.obdera.accmobile.course.entity.gsonbean.ErrataListEntity;
import com.obdera.framework.util.StringUtils;

import java.util.List;

/**
 * @intro: 勘误列表
 */

public class ErrataAdapter extends BaseListAdapter<ErrataListEntity.ErrataListBean,ErrataAdapter.ErrataHolder> {

    public ErrataAdapter(Context context, List<ErrataListEntity.ErrataListBean> list) {
        super(context, list);
    }

    @Override
    protected View createItemView(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return inflater.inflate(R.layout.item_errata,parent,false);
    }

    @Override
    public ErrataHolder createViewHolder(View view, int viewType) {
        return new ErrataHolder(view);
    }

    @Override
    protected void bindItem(ErrataHolder holder, int position) {
        ErrataListEntity.ErrataListBean errataListBean = items.get(position);
        // Concatenating with "" turns any value type into text, and a null value becomes the text
        // "null".
        holder.nameView.setText(""+ errataListBean.getCorrigendumName());
        holder.codeView.setText("编号： " + errataListBean.getCorrigendumID());
        holder.numView.setText(""+ errataListBean.getNum());
        if (StringUtils.isNotEmpty(errataListBean.getLastTime())) {
            holder.timeView.setVisibility(View.VISIBLE);
            holder.timeView.setText(""+ errataListBean.getLastTime());
        }else {
            // INVISIBLE keeps the time view's space, so the other views stay aligned when a row
            // has no time.
            holder.timeView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Caches the four text views of item_errata once per inflated row.
     */
    static class ErrataHolder extends BaseViewHolder
    {
        private TextView nameView;
        private TextView codeView;
        private TextView timeView;
        private TextView numView;

        public ErrataHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.tv_errata_course);
            codeView = (TextView) view.findViewById(R.id.tv_errata_code);
            timeView = (TextView) view.findViewById(R.id.errata_upload_text);
            numView = (TextView) view.findViewById(R.id.errata_num_text);
        }
    }
}

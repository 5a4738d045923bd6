package com.obdera.accmobile.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.adapter.BaseListAdapter;
import com.obdera.accmobile.app.ui.adapter.BaseViewHolder;
import com.obdera.accmobile.course.entity.gsonbean.VisitTypeEntity;

import java.util.List;

/**
 * 回访类型列表：每行一个类型名，选中的一行高亮
 */
public class VisitTypeAdapter extends BaseListAdapter<VisitTypeEntity, VisitTypeAdapter.VisitTypeHolder> {

    public VisitTypeAdapter(Context context, List<VisitTypeEntity> items) {
        super(context, items);
    }

    @Override
    protected View createItemView(ViewGroup viewGroup, int i, LayoutInflater inflater) {
        return inflater.inflate(R.layout.item_bottom_dialog_text, viewGroup, false);
    }

    @Override
    public VisitTypeHolder createViewHolder(View v, int i) {
        return new VisitTypeHolder(v);
    }

    @Override
    protected void bindItem(VisitTypeHolder holder, int position) {
        VisitTypeEntity entity = items.get(position);
        holder.nameText.setText(entity.getStrInfo());
        holder.nameText.setTextColor(entity.isSelected() ? Color.parseColor("#249ff6") : Color.parseColor("#222222"));
    }

    static class VisitTypeHolder extends BaseViewHolder {
        final TextView nameText;

        VisitTypeHolder(View v) {
            super(v);
            nameText = v.findViewById(R.id.item_text);
        }
    }
}

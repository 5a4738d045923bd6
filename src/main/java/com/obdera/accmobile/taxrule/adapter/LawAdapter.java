/*
 * Fills search-result rows for LawEntity items through the hooks of BaseListAdapter.
 * createItemView inflates item_law_list, createViewHolder wraps it in a LawHolder that looks up
 * the five child views once, and bindItem writes one entity into them. Entries whose sx is "2"
 * show the icon and use the highlight color for all text; other entries use the normal colors. The
 * second line and the date come from wenhao and bbdate when sort is "1", and from newuser and
 * uptime otherwise.
 */
package com.obdera.accmobile.taxrule.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.webcast.R;
import com.obdera.accmobile.app.ui.adapter.BaseListAdapter;
import com.obdera.accmobile.app.ui.adapter.BaseViewHolder;
import com.obdera.accmobile.taxrule.entity.gsonbean.LawEntity;
import com.obdera.framework.util.StringUtils;

import java.util.List;

/**
 * 搜索结果列表
 *
 */

public class LawAdapter extends BaseListAdapter<LawEntity, LawAdapter.LawHolder> {
    /**
     * These color ints are resolved in the constructor. sortColor is used for both the sort text
     * and the date text.
     */
    int titleColor;
    int contentColor;
    int sortColor;
    int highlightColor;

    /**
     * The four colors are resolved once here and reused for every bind. "gray" is taken from
     * com.obdera.webcast.R, the same R imported above.
     */
    public LawAdapter(Context context, List<LawEntity> lawEntities) {
        super(context, lawEntities);
        this.titleColor = context.getResources().getColor(R.color.textviewcolor);
        this.contentColor = context.getResources().getColor(R.color.themecolor);
        this.sortColor = context.getResources().getColor(com.obdera.webcast.R.color.gray);
        this.highlightColor = context.getResources().getColor(R.color.highlight);
    }


    @Override
    protected View createItemView(ViewGroup parent, int viewType, LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.item_law_list, parent, false);
    }

    @Override
    public LawHolder createViewHolder(View view, int viewType) {
        return new LawHolder(view);
    }


    class LawHolder extends BaseViewHolder {
        TextView titleText;
        TextView contentText;
        TextView sortText;
        TextView dateText;
        ImageView icon;

        public LawHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.title);
            contentText = (TextView) view.findViewById(R.id.content);
            sortText = (TextView) view.findViewById(R.id.sort);
            dateText = (TextView) view.findViewById(R.id.date);
            icon = (ImageView) view.findViewById(R.id.icon);
        }
    }

    @Override
    protected void bindItem(LawHolder holder, int position) {
        // A null entry is skipped and nothing in the row is bound.
        LawEntity law = items.get(position);
        if (law == null) {
            return;
        }
        // getSx must be non-null. Both branches set every color and the icon's visibility because
        // holders are reused, so a normal row has to undo what an sx "2" row set.
        if (law.getSx().equals("2")) {
            holder.icon.setVisibility(View.VISIBLE);//失效的显示图标
            holder.titleText.setTextColor(highlightColor);
            holder.contentText.setTextColor(highlightColor);
            holder.sortText.setTextColor(highlightColor);
            holder.dateText.setTextColor(highlightColor);

        } else {
            holder.icon.setVisibility(View.GONE);
            holder.titleText.setTextColor(titleColor);
            holder.contentText.setTextColor(contentColor);
            holder.sortText.setTextColor(sortColor);
            holder.dateText.setTextColor(sortColor);

        }
        holder.titleText.setText(Html.fromHtml(law.getTitle()));
        // Empty content is set to "" explicitly so that a reused row doesn't keep the previous
        // item's text.
        if (StringUtils.isNotEmpty(law.getContent())) {
            holder.contentText.setText(Html.fromHtml(law.getContent()));
        } else {
            holder.contentText.setText("");
        }
        if (law.getSort().equals("1")) {
            String wenhao = law.getWenhao();
            // The literal text "null" is treated like an empty value, so the sort line is blanked.
            if (!"null".equals(wenhao)&&!StringUtils.isEmpty(wenhao)) {
                holder.sortText.setText(Html.fromHtml(law.getWenhao()));
            } else {
                holder.sortText.setText("");
            }
            // Only the text before the first space is shown, so a time part after a space is
            // dropped; a value with no space is shown whole.
            holder.dateText.setText(law.getBbdate().split(" ")[0]);
        } else {
            String newuser = law.getNewuser();
            if (!"null".equals(newuser)&&!StringUtils.isEmpty(newuser)) {
                holder.sortText.setText(Html.fromHtml(law.getNewuser()));
            } else {
                holder.sortText.setText("");
            }
            holder.dateText.setText(law.getUptime().split(" ")[0]);
        }
    }


}

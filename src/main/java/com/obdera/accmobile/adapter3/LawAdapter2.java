/*
 * RecyclerView adapter listing law titles from a LawEntity list, each title held to exactly two
 * lines. setLaws stores the list without notifying the view. Every row click goes through a
 * LawItemClickHandler that reads this adapter's listener and laws fields. That handler hands the
 * tapped LawEntity to LawClickListener.onLawClick.
 */
package com.obdera.accmobile.adapter3;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.taxrule.entity.gsonbean.LawEntity;

import java.util.List;

public class LawAdapter2 extends RecyclerView.Adapter<LawAdapter2.LawViewHolder> {
    /**
     * Package-private so LawItemClickHandler can look up the clicked entry.
     */
    List<LawEntity> laws;
    private String source;

    private Context context;

    LawClickListener listener;

    public LawAdapter2(String source) {
        this.source = source;
    }

    @Override
    public void onBindViewHolder(LawViewHolder holder, int position) {
        //填充文章标题
        if (laws != null && laws.size() > 0) {
            LawEntity law = laws.get(position);
            holder.titleText.setText(law.getTitle());
        }
        //设置监听
        holder.itemView.setOnClickListener(new LawItemClickHandler(this, position));
    }

    public void setListener(LawClickListener listener) {
        this.listener = listener;
    }

    public void setLaws(List<LawEntity> beans) {
        this.laws = beans;
    }

    @Override
    public int getItemCount() {
        return (laws == null) ? 0 : laws.size();
    }

    @Override
    public LawViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.law_item, parent, false);
        return new LawViewHolder(view);
    }

    public interface LawClickListener {
        void onLawClick(LawEntity law);
    }

    public class LawViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;

        public LawViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_law_title);
            // Equal min and max lines give every row the same height whatever the title length.
            titleText.setMaxLines(2);
            titleText.setMinLines(2);
        }
    }
}

/*
 * Binds forum post beans to RecyclerView rows inflated from item_bbs, showing title, description,
 * author and time, each passed through Html.fromHtml. The adapter keeps the Context captured in
 * onCreateViewHolder and a card name set through setCardName. BbsClickListener reads both, along
 * with the posts list, when a row is tapped. Each bound row stores its adapter position as its
 * view tag so the listener can find the post again.
 */
package com.obdera.accmobile.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.search.entity.BbsListBean;

import java.util.List;

public class BbsAdapter extends RecyclerView.Adapter<BbsAdapter.BbsViewHolder> {

    /**
     * The list is stored by reference, not copied. getItemCount treats null as empty, but binding
     * calls getTitle and the other getters on each element directly.
     */
    List<BbsListBean>   posts;
    Context             context;
    String              cardName;

    public BbsAdapter(List<BbsListBean> posts) {
        this.posts = posts;
    }

    /**
     * 纪录card名称，为埋点使用
     */
    public void setCardName(String cardName){
        this.cardName = cardName;
    }

    @Override
    public void onBindViewHolder(BbsViewHolder holder, int position) {
        String title = posts.get(position).getTitle();
        // 版块标题
        holder.titleView.setText(Html.fromHtml(posts.get(position).getTitle()));
        // 版块描述
        holder.descriptionView
                .setText(Html.fromHtml(posts.get(position).getDescription()));
        // 帖子作者
        holder.authorView.setText(Html.fromHtml(posts.get(position).getAuthor()));
        // 帖子时间
        holder.timeView.setText(Html.fromHtml(posts.get(position).getTime()));
        
        // BbsClickListener reads this Integer tag to pick the post, so it is set on every bind and
        // a recycled row always carries its current position.
        holder.itemView.setTag(position);
        // A new listener is made on each bind and holds the adapter rather than the post, so it
        // reads the list as it is at click time.
        holder.itemView.setOnClickListener(new BbsClickListener(this));

    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder is never called for it.
        return posts == null ? 0 : posts.size();
    }

    @Override
    public BbsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is only set once the first view holder is created, and both binding and the
        // click listener use this stored value.
        this.context = parent.getContext();
        View rootView = LayoutInflater.from(context).inflate(
                R.layout.item_bbs, parent, false);
        return new BbsViewHolder(rootView);
    }

    class BbsViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView descriptionView;
        private TextView authorView;
        private TextView timeView;
        
        public BbsViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.post_title);
            descriptionView = (TextView) itemView
                    .findViewById(R.id.post_description_info);
            authorView = (TextView) itemView.findViewById(R.id.article_author);
            timeView = (TextView) itemView
                    .findViewById(R.id.latest_post_create_time);
        }
    }
}

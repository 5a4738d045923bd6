/*
 * Shows news search results as rows of title, source and time, and opens the news detail page for
 * a tapped row. NewsItemClickListener builds an InforBean from the row and calls openDetail. That
 * method marks the news as seen in preferences, records the view on the server for signed-in
 * users, flags the bean as read and starts InfoH5DetailNewAcitivty.
 */
package com.obdera.accmobile.search.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.home.activities.InfoH5DetailNewAcitivty;
import com.obdera.accmobile.home.entity.InforBean;
import com.obdera.accmobile.home.request.task.ApiRequest;
import com.obdera.accmobile.request.HomeRequestType;
import com.obdera.accmobile.search.entity.NewsListBean;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsViewHolder> {

    List<NewsListBean> items;
    private Context context;
    /**
     * Created lazily on the first signed-in openDetail call and kept for later calls.
     */
    private ApiRequest request;
    String keyword;

    public NewsAdapter(List<NewsListBean> items) {
        this.items = items;
    }

    /**
     * A null bean does nothing. The context used to start the activity comes from
     * onCreateViewHolder, which has run for any row that can be clicked.
     */
    void openDetail(InforBean bean) {
        if (null != bean) {
            AppPreferences.getInstance().markNewsKey(bean.getNewsID());

            if (SessionFacade.isSignedIn()) {
                // One request object is reused: each call adds newsID and flag again and executes
                // the request, and its reply goes to InsertRecordCallback.
                if (request == null) {
                    request = new ApiRequest<>(HomeRequestType.INSERT_RECORD_GLANCE,
                            new InsertRecordCallback(this), 1);
                }
                request.getParams().addParam("newsID",
                        bean.getNewsID());
                request.getParams().addParam("flag",
                        bean.getFlag());
                request.execute();
            }

            // Set before the bean is put in the Intent, so the extra carries the read flag.
            bean.setIsRead(true);
            Intent intent = new Intent(context, InfoH5DetailNewAcitivty.class);
            intent.putExtra("inforBean", bean);
            context.startActivity(intent);
        }
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.search_news_item_view, parent, false);
        return new NewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NewsViewHolder holder, int position) {
        holder.titleView.setText(Html.fromHtml(items.get(position).getTitle()));
        // Html.fromHtml returns styled text, but concatenating it with the source label turns it
        // into a plain string.
        holder.sourceView.setText("来源:" + Html.fromHtml(items.get(position).getOrgDescription()));
        holder.timeView.setText(Html.fromHtml(items.get(position).getTime()));
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new NewsItemClickListener(this, holder));
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class NewsViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        private TextView sourceView;
        private TextView timeView;

        public NewsViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.search_news_title);
            sourceView = itemView.findViewById(R.id.search_news_source);
            timeView = itemView.findViewById(R.id.search_news_time);
        }
    }
}

/*
 * Shows course knowledge-point search results with a cover, a title, and a subtitle made of course
 * and subject. A tap does not open anything directly. PointItemClickListener calls checkBuyStatus,
 * which asks the server whether the course is bought and lets BuyCourseCallback open the player
 * with that answer.
 */
package com.obdera.accmobile.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.home.utils.ImageLoader;
import com.obdera.accmobile.search.entity.PointListBean;
import com.obdera.accmobile.search.loader.DataRequest;
import com.obdera.accmobile.search.url.SearchApi;

import java.util.List;

public class PointAdapter extends RecyclerView.Adapter<PointAdapter.PointViewHolder> {

    List<PointListBean> items;
    Context context;
    String keyword;
    /**
     * Holds only the latest purchase-status request, because each checkBuyStatus call replaces it
     * with a new one.
     */
    private DataRequest request;

    public PointAdapter(List<PointListBean> items) {
        this.items = items;
    }

    /**
     * Sends the bean's courseID and eduSubjectID. The bean also travels inside the callback, so
     * the reply knows which courseware to open.
     */
    public void checkBuyStatus(PointListBean bean) {
        request = new DataRequest<>(SearchApi.GET_BUY_COURSE, new
                BuyCourseCallback(this, bean));
        request.getParams().addParam("courseID", bean.getCourseId());
        request.getParams().addParam("eduSubjectID", bean.getEduSubjectID());
        request.execute();
    }

    @Override
    public PointViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.search_point_item_view, parent, false);
        return new PointViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PointViewHolder holder, int position) {

        String cwareImg = items.get(position).getCwareImg();
        // A non-empty image URL is loaded, with icon_point_defaut as the fallback. A null or empty
        // URL sets point_yellow_logo directly.
        if (!TextUtils.isEmpty(cwareImg))
            ImageLoader.loadImage(context, holder.coverView, cwareImg,
                    R.drawable.icon_point_defaut);
        else holder.coverView.setImageResource(R.drawable.point_yellow_logo);
        holder.titleView.setText(Html.fromHtml(items.get(position).getPointName()));
        // Concatenation turns both HTML-rendered parts into plain strings, giving the course name,
        // a dash, then the subject name.
        holder.subtitleView.setText(Html.fromHtml(items.get(position).getCourseEduName()) + "-" +
                Html.fromHtml(items.get(position).getEduSubjectName()));
        holder.itemView.setTag(position);
        // The position tag and a shared listener type are set on every bind, so recycled rows
        // report the right position.
        holder.itemView.setOnClickListener(new PointItemClickListener(this));
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class PointViewHolder extends RecyclerView.ViewHolder {

        private ImageView coverView;
        private TextView titleView;
        private TextView subtitleView;

        public PointViewHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.search_point_cover);
            titleView = itemView.findViewById(R.id.search_point_title);
            subtitleView = itemView.findViewById(R.id.search_point_subtitle);
        }
    }
}

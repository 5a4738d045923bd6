/*
 * Lists Information items in search results, filling each row's title, state and thumbnail and
 * opening the item when it is tapped. The context is captured in onCreateViewHolder and used by
 * both binding and openInformation, so both need a holder to have been created first. Each bound
 * row stores its position as the view tag, and InformationClickListener reads that tag back to
 * pick the item and call openInformation.
 */
package com.obdera.accmobile.search.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.course.entity.Information;
import com.obdera.accmobile.home.activities.PubH5DetailAcitivty;
import com.obdera.accmobile.home.utils.ImageLoader;
import com.obdera.accmobile.playertask.PlayerLauncher;
import com.obdera.framework.log.Logger;

import java.util.List;

public class InformationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Package-visible so InformationClickListener can look up the tapped item.
     */
    List<Information> informations;
    /**
     * Set by onCreateViewHolder and null until the first holder is created.
     */
    private Context context;

    public InformationAdapter(List<Information> informations) {
        this.informations = informations;
    }

    /**
     * Acts on typeFlag: "1" opens PubH5DetailAcitivty with the link under the "url" extra, and "2"
     * opens the courseware player. A null item or any other flag does nothing.
     */
    final void openInformation(Information information) {
        if (information == null) {
            return;
        }
        switch (information.getTypeFlag()) {
            case "1": // H5URL
                Intent intent = new Intent(context, PubH5DetailAcitivty.class);
                intent.putExtra("url", information.getLinkUrl());
                context.startActivity(intent);
                break;
            case "2": // 课程内容
                // Only the course, courseware and subject IDs are passed; every other text
                // argument is empty and the final flag is false.
                PlayerLauncher.openCourseWare(context,
                        information.getCourseID(),
                        information.getCwareID(),
                        "",
                        "",
                        "",
                        "",
                        "",
                        information.getEduSubjectID(),
                        "",
                        "",
                        "",
                        "",
                        false);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0; otherwise the result is the list size.
        return (informations == null || informations.size() == 0) ? 0 : informations.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InformationViewHolder infoHolder = (InformationViewHolder) holder;
        Information info = informations.get(position);
        // A failure while filling text or the image is logged and swallowed, and the layout params
        // and click handling below are still applied.
        try {
            infoHolder.titleView.setText(info.getImgName());
            infoHolder.stateView.setText(info.getImgState());
            String backuppic = info.getImgUrl();
            // An empty image URL shows a plain rounded placeholder without loading anything; a
            // non-empty URL is loaded with round_default_bg shown as its placeholder.
            if (!TextUtils.isEmpty(backuppic)) {
                ImageLoader.loadImage(context, infoHolder.thumbnailView, backuppic, R.drawable.round_default_bg);
            } else {
                infoHolder.thumbnailView.setImageResource(R.drawable.round_rect_white);
            }
        } catch (Exception e) {
            Logger.info("HPRclFreeVideoAdapter", "免费课程填充失败");
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int margin = context.getResources().getDimensionPixelSize(R.dimen.home_page_big_margin);
        // The left margin is half the dimension and the right margin is the full value; for
        // example 24 px gives 12 px on the left and 24 px on the right, with no top or bottom
        // margin.
        params.setMargins(margin / 2, 0, margin, 0);
        infoHolder.itemView.setLayoutParams(params);
        // The tag is reset on every bind, so a recycled view always points at the item it
        // currently shows.
        infoHolder.itemView.setTag(position);
        infoHolder.itemView.setOnClickListener(new InformationClickListener(this));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_information, parent, false);
        return new InformationViewHolder(view);
    }

    public static class InformationViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView titleView;
        TextView stateView;
        ImageView thumbnailView;

        InformationViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.search_result_information_view);
            thumbnailView = view.findViewById(R.id.iv_thumbnail_view);
            titleView = view.findViewById(R.id.tv_search_title);
            stateView = view.findViewById(R.id.tv_search_state);
        }
    }
}

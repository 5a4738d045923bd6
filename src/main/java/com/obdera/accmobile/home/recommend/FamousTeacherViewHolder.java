/*
 * Row for one famous-teacher entry: bindData loads the round avatar with Picasso, fills name and
 * description, and attaches two click listeners, for the container and the subtitle, that both
 * call openItem. openItem logs an analytics event whose target index depends on whether a module
 * name was given, then opens the item path in the H5 detail page, or shows a toast when the path
 * is empty.
 */
package com.obdera.accmobile.home.recommend;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obdera.accmobile.R;
import com.obdera.accmobile.home.activities.PubH5DetailAcitivty;
import com.obdera.accmobile.home.entity.FeedsTabFamousTeacherInfo;
import com.obdera.accmobile.home.utils.EventStatistics;
import com.obdera.accmobile.home.widget.RoundTransform;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ToastUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class FamousTeacherViewHolder extends RecyclerView.ViewHolder {
    private Context context;
    private LinearLayout container;
    private ImageView imageView;
    private TextView titleView;
    private TextView descView;
    private TextView subtitleView;
    private String module;
    private String tabName;

    public FamousTeacherViewHolder(View itemView, String module, String tabName) {
        super(itemView);
        this.context = itemView.getContext();
        container = (LinearLayout) itemView.findViewById(R.id.container_item_feeds_layout);
        imageView = (ImageView) itemView.findViewById(R.id.iv_teacher_icon);
        titleView = (TextView) itemView.findViewById(R.id.tv_teacher_name);
        descView = (TextView) itemView.findViewById(R.id.tv_teacher_desc);
        subtitleView = (TextView) itemView.findViewById(R.id.tv_teacher_subtitle);
        this.module = module;
        this.tabName = tabName;
    }

    /**
     * With an empty module the event goes out with an empty targetIndex; otherwise targetIndex is
     * tabName plus the one-based position, e.g. tabName "A" and position 2 give "A-3".
     */
    final void openItem(int position, FeedsTabFamousTeacherInfo.FeedsTabFamousTeacherInfoItem item) {
        String path = item.getPath();
        if (!TextUtils.isEmpty(path)) {
            String targetIndex = "";
            if (TextUtils.isEmpty(module)) {
                Logger.debug("analaysis", "FamousTeacher tab name = " + EventStatistics.getCurrentTab() + "  module = " + module);
                EventStatistics.logEvent("首页",
                        EventStatistics.getCurrentTab(),
                        module,
                        item.getName(),
                        item.getContent(),
                        targetIndex);
            } else {
                targetIndex = tabName + "-" + (position + 1);
                Logger.debug("analaysis", "FamousTeacher tab name = " + EventStatistics.getCurrentTab() + "  module = " + module + "  targetIndex = " + targetIndex);
                EventStatistics.logEvent("首页",
                        EventStatistics.getCurrentTab(),
                        module,
                        item.getName(),
                        item.getContent(),
                        targetIndex);
            }

            Logger.debug("analaysis", "FamousTeacher tab url = " + item.getPath());
            PubH5DetailAcitivty.launch(context, item.getPath(), item.getName(), true);
        } else {
            // With no path there is no page to open, so only a short toast is shown and no
            // analytics event is sent.
            ToastUtils.show(context, context.getString(R.string.tip_teacher_detail_not_existed), Toast.LENGTH_SHORT);

        }
    }

    /**
     * A null item is ignored, so the views keep whatever the previous binding of this recycled
     * holder put there.
     */
    public void bindData(int position, FeedsTabFamousTeacherInfo.FeedsTabFamousTeacherInfoItem item) {
        if (item == null) return;
        RequestCreator requestBuilder = Picasso.with(context).load(item.getImage());
        // RoundTransform is applied before into() so the avatar is drawn rounded.
        requestBuilder.transform(new RoundTransform(context));
        requestBuilder.into(imageView);
        titleView.setText(item.getName());
        descView.setText(item.getContent().trim());
        // New listeners are created on each bind so they carry the current position and item, not
        // those of an earlier row.
        container.setOnClickListener(new FamousTeacherClickListener(this, position, item));
        subtitleView.setOnClickListener(new FamousTeacherDetailClickListener(this, position, item));
    }
}

/*
 * Shows live broadcasts in a RecyclerView of item_live_status rows. onCreateViewHolder stores the
 * parent's context and passes each new row to ItemSpacer.setItemWidth. Each bind passes the row,
 * position and count to ItemSpacer.decorate, sizes the cover from the screen width, and builds a
 * title with a colored status prefix chosen by playFlag. It also attaches a WebCastClickListener2
 * that reports the position to OnWebCastClickListener. setWebCasts only swaps the list, so the
 * caller refreshes the view.
 */
package com.obdera.accmobile.adapter3;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.home.entity.WebCastBean;
import com.obdera.accmobile.home.utils.ImageLoader;
import app.question.view.ScreenUtil;
import com.obdera.accmobile.home.widget.SpeedRecyclerView.ItemSpacer;
import com.obdera.framework.log.Logger;

import java.util.List;

/**
 * 功能：直播适配器
 */

public class WebCastAdapter2 extends RecyclerView.Adapter<WebCastAdapter2.WebCastViewHolder> {

    private List<WebCastBean> webCasts;

    /**
     * A single spacer instance is shared by all rows of this adapter.
     */
    private ItemSpacer speedHelper = new ItemSpacer();

    private Context context;
    /**
     * Log tag used when filling a row fails.
     */
    private String tag = "HPRclLiveAdapter";

    public interface OnWebCastClickListener {
        void onItemClick(int position);
    }

    OnWebCastClickListener listener;

    public void setOnWebCastClickListener(OnWebCastClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(WebCastViewHolder holder, int position) {
        speedHelper.decorate(holder.itemView, position, getItemCount());
        //点击事件
        holder.itemView.setOnClickListener(new WebCastClickListener2(this, position));
        //设置宽高
        ViewGroup.LayoutParams layoutParams = holder.cover.getLayoutParams();
        // The cover's own params are changed in place: width is two thirds and height three
        // eighths of the screen width, so a 1080 px screen gives 720 by 405.
        layoutParams.width = ScreenUtil.getScreenWidth(context) * 2 / 3;
        layoutParams.height = ScreenUtil.getScreenWidth(context) * 3 / 8;
        holder.cover.setLayoutParams(layoutParams);
        WebCastBean webCastBean = webCasts.get(position);
        try {
            String lecturerFace = webCastBean.getImageurl();
            int playFlag = webCastBean.getPlayFlag();
            String textStatus = "";
            // Flags 1 to 4 pick a status label; any other value leaves the label empty.
            if (playFlag == 1) {
                textStatus = "正在直播";
            } else if (playFlag == 2) {
                textStatus = "预告";
            } else if (playFlag == 3) {
                textStatus = "录播";
            } else if (playFlag == 4) {
                textStatus = "制作中";
            }
            int statusLen = textStatus.length();
            String spaceStr = "  ";
            String courseName = textStatus + spaceStr + webCastBean.getCourseName();
            Spannable wordtoSpan = new SpannableString(courseName);
            Resources resources = context.getResources();
            int color = ResourcesCompat.getColor(resources, R.color.live_status, null);
            // The span runs from 0 to statusLen, so only the status label is colored and the two
            // spaces and the course name keep the default color.
            wordtoSpan.setSpan(new ForegroundColorSpan(color), 0, statusLen, Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.title.setText(wordtoSpan);
            holder.teacher.setText(webCastBean.getTeacherName());
            holder.startTime.setText(webCastBean.getStarttime());
            // An empty image URL falls back to default_teacher_face instead of loading.
            if (!TextUtils.isEmpty(lecturerFace)) {
                ImageLoader.loadUrlIntoViewWithCallback(context, holder.cover, lecturerFace,
                        R.drawable.default_live);
            } else {
                holder.cover.setImageResource(R.drawable.default_teacher_face);
            }

        } catch (Exception e) {
            // Only the filling is inside the try; decoration, the click listener and cover sizing
            // were already applied before it.
            Logger.info(tag, "免费课程填充失败");
        }
    }

    public void setWebCasts(List<WebCastBean> webCasts) {
        this.webCasts = webCasts;
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0.
        return webCasts != null && webCasts.size() != 0 ? webCasts.size() : 0;
    }

    @Override
    public WebCastViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for the screen-size and resource calls made while binding.
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.item_live_status, parent, false);
        speedHelper.setItemWidth(parent, v);
        return new WebCastViewHolder(v);
    }

    public class WebCastViewHolder extends RecyclerView.ViewHolder {

        ImageView cover;
        TextView title;
        TextView teacher;
        TextView startTime;

        public WebCastViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.cover);
            title = itemView.findViewById(R.id.title);
            teacher = itemView.findViewById(R.id.teacher);
            startTime = itemView.findViewById(R.id.start_time);
        }
    }
}

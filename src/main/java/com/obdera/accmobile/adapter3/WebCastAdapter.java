/*
 * Shows webcast courses in a RecyclerView. Each row shows a title, a start-end time with the
 * teacher name, a status icon chosen by the play flag, a free label and a cover image. Each bind
 * attaches a WebCastClickListener that passes the row position to the OnWebCastClickListener.
 * setCourses only stores the list, while setData also notifies. onCreateViewHolder saves the
 * context used to load covers.
 */
package com.obdera.accmobile.adapter3;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.webcast.R;
import com.obdera.accmobile.home.entity.WebCastBean;
import com.obdera.accmobile.home.utils.ImageLoader;
import com.obdera.accmobile.report.util.EmptyChecker;
import com.obdera.accmobile.report.util.TimeConvert;

import java.util.List;

public class WebCastAdapter extends RecyclerView.Adapter<WebCastAdapter.WebCastViewHolder> {
    private List<WebCastBean> courses;
    private Context context;
    /**
     * Package-visible so WebCastClickListener can read it; it may be null.
     */
    OnWebCastClickListener listener;

    @Override
    public void onBindViewHolder(WebCastViewHolder holder, int position) {
        // The click handler is attached before the null check, so a row stays clickable even
        // without data.
        holder.itemView.setOnClickListener(new WebCastClickListener(WebCastAdapter.this, position));
        if (null == courses) return;
        WebCastBean webCastBean = courses.get(position);
        holder.titleText.setText(webCastBean.getCourseName());
        // Built as formatted start + "-" + formatted end + " . " + teacher name, with formatTime
        // given true for the start and false for the end.
        String showday = TimeConvert.formatTime(webCastBean.getStarttime(), true) + "-" + TimeConvert.formatTime(webCastBean.getEndtime(), false) + " . " + webCastBean.getTeacherName();
        holder.timeText.setText(showday);
        int playflag = webCastBean.getPlayFlag();
        // Flags 1 and 3 show the play icon and flags 2 and 4 hide it. Any other value leaves the
        // icon and its visibility as a recycled holder had them.
        if (playflag == 1) {
            holder.statusIcon.setImageResource(R.drawable.living_icon);
            holder.playIcon.setVisibility(View.VISIBLE);
        } else if (playflag == 2) {
            holder.statusIcon.setImageResource(R.drawable.playing_icon);
            holder.playIcon.setVisibility(View.GONE);
        } else if (playflag == 3) {
            holder.statusIcon.setImageResource(R.drawable.backing_icon);
            holder.playIcon.setVisibility(View.VISIBLE);
        } else if(playflag == 4){
            holder.statusIcon.setImageResource(R.drawable.end_icon);
            holder.playIcon.setVisibility(View.GONE);
        }
        // 是否免费 1：免费 2：不免费
        int freeFlag = webCastBean.getIsFree();
        // 1 shows the free label and 2 hides it while keeping its space. Other values leave the
        // label as it was.
        if (freeFlag==1){
            holder.freeLabel.setText("免费");
            holder.freeLabel.setVisibility(View.VISIBLE);
        }else if (freeFlag==2){
            holder.freeLabel.setVisibility(View.INVISIBLE);
        }
        String image=webCastBean.getImageurl();
        // With an empty URL the cover view is left unchanged; otherwise it is loaded with
        // ling_icon_shouye_kongbai as the placeholder.
        if(!EmptyChecker.isEmpty(image)){
            try {
                ImageLoader.loadImage(context,holder.coverImage,image,R.drawable.ling_icon_shouye_kongbai);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    
    public void setOnItemClickListener(OnWebCastClickListener listener) {
        this.listener = listener;
    }
    
    public void setCourses(List<WebCastBean> courses) {
        this.courses = courses;
    }

    /**
     * Alias of setOnItemClickListener.
     */
    public void setListener(OnWebCastClickListener listener) {
        setOnItemClickListener(listener);
    }

    /**
     * Sets the list and redraws it at once.
     */
    public void setData(List<WebCastBean> courses) {
        // Unlike setCourses, this redraws the list at once.
        setCourses(courses);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return courses != null ? courses.size() : 0;
    }

    @Override
    public WebCastViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.webcast_item_2, parent, false);
        return new WebCastViewHolder(itemView);
    }

    class WebCastViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImage,playIcon,statusIcon;
        TextView titleText,timeText,freeLabel;
        LinearLayout container;

        WebCastViewHolder(View itemView) {
            super(itemView);
            coverImage=(ImageView)itemView.findViewById(R.id.webcast_cover);
            playIcon=(ImageView)itemView.findViewById(R.id.webcast_play_icon);
            statusIcon=(ImageView)itemView.findViewById(R.id.webcast_state_icon);
            titleText=(TextView)itemView.findViewById(R.id.webcast_course_title);
            timeText=(TextView)itemView.findViewById(R.id.webcast_course_time);
            freeLabel=(TextView)itemView.findViewById(R.id.webcast_free_label);
            container=(LinearLayout) itemView.findViewById(R.id.live_container);
        }
    }

    public interface OnWebCastClickListener {
        void onItemClick(int position);
    }
}

/*
 * Shows one lesson per row with a date and time title, the class name, and a video area and a
 * handout area whose look depends on the entity's "1" or "2" flags. getView recycles rows through
 * ApplyLessonViewHolder and tags both areas with the current entity. The click listeners read that
 * tag and call the ApplyLessonListener set through setListener. The context and listener fields
 * are package-visible because those listeners read them directly.
 */
package com.obdera.accmobile.adapter6;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.webcast.R;
import com.obdera.accmobile.school.entity.gson.NewApplyLesson.ApplyListEntity;
import com.obdera.accmobile.jijiao.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ApplyLessonAdapter extends BaseAdapter {
    /**
     * The list is held by reference and not copied, so the caller's later changes show up after
     * the next refresh; a null list gives zero rows.
     */
    private List<ApplyListEntity> lessons;
    private ApplyListEntity currentEntity;
    /**
     * Formats the parsed class date as month/day for the row title.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd");
    Context context;
    ApplyLessonListener listener;

    public <S> ApplyLessonAdapter(List<ApplyListEntity> lessons, Context context) {
        this.lessons = lessons;
        this.context = context;
    }

    @Override
    public int getCount() {
        return (lessons == null) ? 0 : lessons.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ApplyListEntity entity = lessons.get(position);
        currentEntity = lessons.get(position);
        ApplyLessonViewHolder viewHolder;
        // The first time a row is built, every child view is looked up once and kept in the holder
        // stored as the row's tag; recycled rows reuse that holder.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_apply_lesson, null);
            viewHolder = new ApplyLessonViewHolder();
            viewHolder.titleText = convertView.findViewById(R.id.tv_title);
            viewHolder.classNameText = convertView.findViewById(R.id.tv_subject_name);
            viewHolder.videoText = convertView.findViewById(R.id.tv_video);
            viewHolder.bookIcon = convertView.findViewById(R.id.book_icon);
            viewHolder.videoIcon = convertView.findViewById(R.id.video_icon);
            viewHolder.bookText = convertView.findViewById(R.id.tv_book);
            viewHolder.videoLayout = convertView.findViewById(R.id.video_layout);
            viewHolder.bookLayout = convertView.findViewById(R.id.book_layout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ApplyLessonViewHolder) convertView.getTag();
        }
        // The entity is tagged again on every bind because a recycled row may still hold an
        // earlier entity, and the click listeners trust this tag.
        viewHolder.videoLayout.setTag(entity);
        viewHolder.bookLayout.setTag(entity);
        setClickListeners(viewHolder.videoLayout, viewHolder.bookLayout);
        // The class date is parsed as yyyy-MM-dd and shown as MM/dd, followed by the begin and end
        // times joined with "~".
        Date classTime = DateUtil.parse(entity.getClassDate(), "yyyy-MM-dd");
        viewHolder.titleText.setText(dateFormat.format(classTime) + " " + entity.getBeginTime() + "~" + entity.getEndTime());
        viewHolder.classNameText.setText(entity.getClassName());
        // The flags are applied after the text so that each case sets its own label, colour and
        // icon.
        bindVideoFlag(position, viewHolder, entity);
        bindBookFlag(entity, viewHolder);
        return convertView;
    }

    /**
     * Flag "1" shows the not-ready label in opaque grey with the greyed note icon, and "2" shows
     * the handout label in the normal text colour. Any other value leaves the views as an earlier
     * bind set them.
     */
    private void bindBookFlag(ApplyListEntity entity, ApplyLessonViewHolder holder) {
        String bookFlag = entity.getBookFlag();
        switch (bookFlag) {
            case "1":
                holder.bookText.setText("制作中");
                holder.bookText.setTextColor(0xffc3c3c3);
                holder.bookIcon.setImageResource(R.drawable.ic_note_no);
                break;
            case "2":
                holder.bookText.setText("讲义");
                holder.bookText.setTextColor(context.getResources().getColor(R.color.easy_color_text));
                holder.bookIcon.setImageResource(R.drawable.ic_note);
                break;
        }
    }

    /**
     * Flag "1" greys out the video area. Flag "2" stores the row position on videoText, centres
     * the course label and uses the normal text colour and the video icon. Other values change
     * nothing.
     */
    private void bindVideoFlag(int position, ApplyLessonViewHolder viewHolder, ApplyListEntity entity) {

        String videoFlag = entity.getVideoFlag();
        switch (videoFlag) {
            case "1":
                viewHolder.videoText.setText("制作中");
                viewHolder.videoText.setTextColor(0xffc3c3c3);
                viewHolder.videoIcon.setImageResource(R.drawable.ic_video_no);
                break;
            case "2":
                viewHolder.videoText.setTag(position);
                viewHolder.videoIcon.setImageResource(R.drawable.ic_video);
                viewHolder.videoText.setText("课程");
                viewHolder.videoText.setGravity(Gravity.CENTER);
                viewHolder.videoText.setTextColor(context.getResources().getColor(R.color.easy_color_text));
                break;
        }
    }

    /**
     * 绑定点击事件
     */
    private void setClickListeners(LinearLayout videoLayout, LinearLayout bookLayout) {
        // New listener objects are made on every bind, and each one keeps only a reference to this
        // adapter.
        videoLayout.setOnClickListener(new ApplyVideoClickListener(this));
        bookLayout.setOnClickListener(new ApplyBookClickListener(this));
    }

    /**
     * May be left null, in which case both click listeners do nothing after tracking the tap.
     */
    public void setListener(ApplyLessonListener listener) {
        this.listener = listener;
    }

    /**
     * Both callbacks receive the entity tagged on the tapped area, and only when its matching flag
     * is not "1".
     */
    public interface ApplyLessonListener {
        void onBookClick(ApplyListEntity entity);

        void onVideoClick(ApplyListEntity entity);
    }

    class ApplyLessonViewHolder {
        TextView titleText;
        TextView classNameText;
        TextView bookText;
        TextView videoText;
        ImageView bookIcon;
        ImageView videoIcon;
        LinearLayout videoLayout;
        LinearLayout bookLayout;
    }
}

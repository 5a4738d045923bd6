/*
 * Binds a list of courseware entries to rows that each show a chapter title and a video name, so
 * consecutive entries of one chapter sit under a single visible title. setChapters supplies the
 * list and redraws every row; until it is called the adapter reports no rows. Each video name gets
 * a LiveItemDeleteClickListener built from this adapter and the row's position.
 */
package com.obdera.accmobile.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.live.callback.OnTickListener;
import com.obdera.accmobile.newliving.entity.RePlayVideoCataLog;

import java.util.List;

public class ChapterAdapter extends RecyclerView.Adapter<ChapterAdapter.ChapterViewHolder> {

    private Context context;
    private List<RePlayVideoCataLog.CoursewareBean> chapters;
    OnTickListener listener;

    @Override
    public void onBindViewHolder(ChapterViewHolder holder, int position) {
        holder.titleView.setText(chapters.get(position).getChapterName());
        // 同一章节只在第一项显示章节标题
        if (position == 0 || !TextUtils.equals(chapters.get(position - 1).getChapterID(), chapters.get(position).getChapterID())) {
            // Both branches are needed because holders are recycled. With chapter IDs A, A, B,
            // rows 0 and 2 show the title and row 1 hides it, and a reused holder must not keep
            // its old visibility.
            holder.titleView.setVisibility(View.VISIBLE);
        } else {
            holder.titleView.setVisibility(View.GONE);
        }
        holder.nameView.setText(chapters.get(position).getVideoName());
        holder.nameView.setOnClickListener(new LiveItemDeleteClickListener(this,position));
    }

    public void setListener(OnTickListener listener) {
        this.listener = listener;
    }

    /**
     * The list is kept by reference rather than copied, so later edits to it only show up after
     * another notify call.
     */
    public void setChapters(List<RePlayVideoCataLog.CoursewareBean> chapters) {
        this.chapters = chapters;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return chapters == null ? 0 : chapters.size();
    }

    @Override
    public ChapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = View.inflate(parent.getContext(), R.layout.live_room_item_chapter, null);
        ChapterViewHolder holder = new ChapterViewHolder(view);

        return holder;
    }

    public class ChapterViewHolder extends RecyclerView.ViewHolder{
        private final TextView titleView;
        private final TextView nameView;

        public ChapterViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.chapter_title);
            nameView = (TextView) view.findViewById(R.id.tv_video_name);
        }
    }

}

/*
 * Feeds an expandable RecyclerView whose groups are PointChapter entries and whose children are
 * each chapter's PointVideo list. Both are read straight from the list given to setChapters. Group
 * rows show the chapter name and an arrow that depends on the expand flags and on whether the
 * chapter has any points. Child rows show a name, a start/end time and a level icon.
 * setSelectedPointId marks the playing point, and binding that point reports its chapter position
 * to chapterListener; tapping a child passes its PointVideo to pointListener through
 * PointVideoClickListener.
 */
package com.obdera.accmobile.course.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.colors.Colors;
import com.obdera.accmobile.note.holder.PointHolder;
import com.obdera.accmobile.note.holder.VideoPartHolder;
import com.obdera.accmobile.player.IndexCallback;
import com.obdera.accmobile.player.ResultCallback;
import com.obdera.accmobile.playertask.RecordLevelIconUtil;
import com.obdera.accmobile.hlsplayer.entity.PointChapter;
import com.obdera.accmobile.hlsplayer.entity.PointVideo;

import java.util.ArrayList;
import java.util.List;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;

public class PointAdapter extends AbstractExpandableItemAdapter<VideoPartHolder, PointHolder> {

    private Context context;
    private String selectedPointId;
    /**
     * Package-visible so that PointVideoClickListener can call it from a row's click handler.
     */
    ResultCallback<PointVideo> pointListener;
    private IndexCallback chapterListener;
    /**
     * Held by reference, not copied, and null until setChapters runs; every count method treats
     * null as an empty list.
     */
    private ArrayList<PointChapter> chapters;

    public PointAdapter(ResultCallback<PointVideo> listener) {
        // Stable IDs come from getGroupId and getChildId, which return plain positions, so an ID
        // follows the index rather than the chapter or point.
        setHasStableIds(true);
        this.pointListener = listener;
    }

    @Override
    public int getGroupCount() {
        if (chapters == null) {
            return 0;
        }
        return chapters.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        if (chapters == null) {
            return 0;
        }
        PointChapter hasKnow = chapters.get(groupPosition);

        // A chapter whose point list is null counts as having zero children, so it never shows
        // child rows.
        return hasKnow.getPointVideos() == null ? 0 : hasKnow.getPointVideos().size();// 子item的个数
    }

    @Override
    public VideoPartHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.group_item, parent, false);
        VideoPartHolder vgh = new VideoPartHolder(itemView);
        return vgh;
    }

    @Override
    public PointHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.app_course_point_item, parent, false);
        PointHolder vch = new PointHolder(itemView);
        return vch;
    }


    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public void onBindGroupViewHolder(VideoPartHolder holder, int groupPosition, int viewType) {
        PointChapter pointChapter = chapters.get(groupPosition);
        if (pointChapter != null) {
            holder.text.setText(pointChapter.getChaptertname());
            // A chapter title is black when the chapter's demo type is "1" or on first launch;
            // every other case is drawn light gray.
            if ("1".equals(pointChapter.getDomeType()) || SessionFacade.isFirstLaunch()) {
                holder.text.setTextColor(Color.BLACK);
            } else {
                holder.text.setTextColor(Colors.LIGHT_GRAY);
            }
        }
        // The arrow is set on every bind because holders are recycled: up when the group is
        // expanded, down when it is collapsed, and hidden in either state for a chapter with no
        // points.
        try {
            // 4 为分组展开状态标志
            if ((holder.getExpandStateFlags() & 4) != 0) {
                // An expanded group with no children hides its arrow.
                if (getChildCount(groupPosition) > 0) {
                    holder.image.setVisibility(View.VISIBLE);
                    holder.image.setBackgroundResource(R.drawable.up_arrow_icon);
                } else {
                    holder.image.setVisibility(View.GONE);
                }
            } else {
                if (getChildCount(groupPosition) > 0) {
                    holder.image.setBackgroundResource(R.drawable.down_arrow_icon);
                    holder.image.setVisibility(View.VISIBLE);
                } else {
                    holder.image.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public boolean onCheckCanExpandOrCollapseGroup(VideoPartHolder holder, int groupPosition, int x, int y, boolean expand) {
        return true;
    }

    @Override
    public void onBindChildViewHolder(PointHolder holder, final int groupPosition, int childPosition, int viewType) {
        List<PointVideo> pointVideos = chapters.get(groupPosition).getPointVideos();
        if (pointVideos != null) {
            final PointVideo point = pointVideos.get(childPosition);
            if (point != null) {
                holder.title.setText(point.getPointName());
                String pointTime = point.getPointTime();
                String pointTimeEnd = point.getPointTimeEnd();
                holder.subtitle.setText(pointTime + "/" + pointTimeEnd);

                // A point with demo type "1" gets level icon 2 and black text; any other demo type
                // gets icon 3 and light gray text.
                if ("1".equals(point.getDemoType())) {
                    RecordLevelIconUtil.setLevelIcon(holder.icon, 2);
                    holder.title.setTextColor(Color.BLACK);
                    holder.subtitle.setTextColor(Color.BLACK);
                } else {
                    RecordLevelIconUtil.setLevelIcon(holder.icon, 3);
                    holder.title.setTextColor(Colors.LIGHT_GRAY);
                    holder.subtitle.setTextColor(Colors.LIGHT_GRAY);//时长
                }

                //当前播放视频颜色
                if (point.getPointID().equals(selectedPointId)) {
                    // Runs after the demo styling, so the selected point overrides it with icon 4
                    // and a theme-colored title while its subtitle keeps the demo color; a null
                    // selectedPointId matches no row.
                    RecordLevelIconUtil.setLevelIcon(holder.icon, 4);
                    holder.title.setTextColor(Colors.THEME_COLOR);
                    // The chapter position is reported on every bind of the selected row, so
                    // scrolling it back into view reports it again; with no listener set, nothing
                    // is reported.
                    if (chapterListener != null) {
                        chapterListener.onItemSelected(groupPosition);
                    }
                }

                // A new listener on each bind ties the click to whichever point the recycled
                // holder now shows.
                holder.itemView.setOnClickListener(new PointVideoClickListener(this, point));
            }

        }

    }

    public void setSelectedPointId(String selectedPointId) {
        this.selectedPointId = selectedPointId;
        // Redraws every row so that both the old and the new selected point change style.
        notifyDataSetChanged();
    }

    public void setChapters(ArrayList<PointChapter> chapters) {
        // Does not notify the adapter, so callers must trigger a redraw after replacing chapters,
        // for example through setSelectedPointId.
        this.chapters = chapters;
    }
}

/*
 * Feeds an expandable RecyclerView whose groups are VideoPart entries and whose children are each
 * part's Video list, both set through setVideoParts. A child row's level icon and colors come from
 * two facts: whether the video was modified within the last 14 days and whether its demo type is
 * "1". setSelectedVideoId can then override that styling for the playing video. setShowDetails
 * decides whether the duration area appears, and a tap hands the row's Video to listener through
 * VideoClickListener.
 */
package com.obdera.accmobile.course.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.course.entity.VideoPart;
import com.obdera.accmobile.colors.Colors;
import com.obdera.accmobile.note.holder.VideoHolder;
import com.obdera.accmobile.note.holder.VideoPartHolder;
import com.obdera.accmobile.player.ResultCallback;
import com.obdera.accmobile.playertask.RecordLevelIconUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.TimeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;

public class VideoAdapter extends AbstractExpandableItemAdapter<VideoPartHolder, VideoHolder> {

    private List<VideoPart> videoParts;
    private boolean showDetails = true;//判断显示上次观看进度和视频时长,true显示,false影藏
    private String selectedVideoId;
    /**
     * Package-visible so that VideoClickListener can call it when a row is tapped.
     */
    ResultCallback<Video> listener;

    public VideoAdapter(ResultCallback<Video> listener) {
        // IDs come from getGroupId and getChildId, which return positions, so an ID follows the
        // index rather than the video.
        setHasStableIds(true);
        this.listener = listener;
    }

    @Override
    public int getGroupCount() {
        if (videoParts == null) {
            return 0;
        }
        return videoParts.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        if (videoParts == null) {
            return 0;
        }
        VideoPart may = videoParts.get(groupPosition);

        // A part whose video list is null reports zero children.
        return may.getVideoList() == null ? 0 : may.getVideoList()
                .size();// 子item的个数
    }

    @Override
    public VideoPartHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent
                .getContext());
        View itemView = inflater.inflate(R.layout.group_item, parent, false);
        VideoPartHolder vgh = new VideoPartHolder(itemView);
        return vgh;
    }

    @Override
    public VideoHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent
                .getContext());
        View itemView = inflater.inflate(R.layout.child_item, parent, false);
        VideoHolder vch = new VideoHolder(itemView);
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
        VideoPart videoPart = videoParts.get(groupPosition);
        if (videoPart != null) {
            holder.text.setText(videoPart.getPartName());
            // Gray is used only when it is not the first launch and the part's demo type is not
            // "1"; if either condition is true, the title is black.
            if (!SessionFacade.isFirstLaunch() && !"1".equals(videoPart.getDemotype())) {
                holder.text.setTextColor(Colors.LIGHT_GRAY);
            } else {
                holder.text.setTextColor(Color.BLACK);
            }
        }
        // An expanded part always shows the up arrow; a collapsed part shows the down arrow only
        // when it has videos, and the up arrow otherwise.
        try {

            // 4 为分组展开状态标志
            if ((holder.getExpandStateFlags() & 4) != 0) {
                holder.image.setBackgroundResource(R.drawable.up_arrow_icon);
            } else {
                if (getChildCount(groupPosition) > 0) {
                    holder.image
                            .setBackgroundResource(R.drawable.down_arrow_icon);

                } else {
                    holder.image
                            .setBackgroundResource(R.drawable.up_arrow_icon);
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
    public void onBindChildViewHolder(VideoHolder holder, int groupPosition, int childPosition, int viewType) {
        Video video = videoParts.get(groupPosition).getVideoList().get(childPosition);
        if (video != null) {
            holder.title.setText(video.getVideoName());
            // When this is false, the whole container is hidden, so neither the duration nor the
            // handout label shows.
            if (showDetails) {
                holder.container.setVisibility(View.VISIBLE);
                if ("3".equals(video.getVideoType())) { //VideoType=3 //只有讲义，没有播放的视频类型，
                    holder.timeText.setText("仅讲义");
                } else {
                    String videoLength = TimeUtil.formatClock(video.getLength());
                    holder.timeText.setText(videoLength);
                    int lastPosition = video.getLastPosition();
                    // A position of zero or below means there is no saved progress, so no "last
                    // watched" text is built.
                    if (lastPosition > 0) {
                        String waichBeforeTime = TimeUtil.formatClock(lastPosition);
                        holder.subtitle.setText("上次看到：" + waichBeforeTime);
                    }
                    holder.subtitle.setVisibility(View.GONE);
                }
            } else {
                holder.container.setVisibility(View.GONE);
            }
            //发布时间两周以内
            String modTime = video.getModTime();
            // The icon is traced as follows: a recent video gets icon 1 whatever its demo type, an
            // older video with demo type "1" gets icon 2, and any other older video gets icon 3.
            // Demo type alone sets the colors: black title and gray time for "1", light gray for
            // both otherwise.
            if (isWithinTwoWeeks(modTime)) {
                RecordLevelIconUtil.setLevelIcon(holder.icon, 1);
                if (!"1".equals(video.getDemotype())) {
                    holder.title.setTextColor(Colors.LIGHT_GRAY);
                    holder.timeText.setTextColor(Colors.LIGHT_GRAY);//时长
                } else {
                    holder.title.setTextColor(Color.BLACK);
                    holder.timeText.setTextColor(Colors.GRAY);//时长
                }
            } else {
                if (!"1".equals(video.getDemotype())) {
                    RecordLevelIconUtil.setLevelIcon(holder.icon, 3);
                    holder.title.setTextColor(Colors.LIGHT_GRAY);
                    holder.timeText.setTextColor(Colors.LIGHT_GRAY);//时长
                } else {
                    holder.title.setTextColor(Color.BLACK);
                    RecordLevelIconUtil.setLevelIcon(holder.icon, 2);
                    holder.timeText.setTextColor(Colors.GRAY);//时长
                }
            }

            //当前播放视频颜色
            if (video.getVideoID().equals(selectedVideoId)) {
                // The highlight applies only to demo type "1"; a selected video of any other demo
                // type keeps the colors chosen above.
                if ("1".equals(video.getDemotype())) {
                    RecordLevelIconUtil.setLevelIcon(holder.icon, 4);
                    holder.title.setTextColor(Colors.THEME_COLOR);
                }
            }
            //缓存图标
            int downloadStatus = video.getDownloadStatus();
            // Set both ways on every bind because a recycled holder may still show the icon from
            // another video; only status 1 shows it.
            if (downloadStatus == 1) {
                holder.downloadIcon.setVisibility(View.VISIBLE);
            } else {
                holder.downloadIcon.setVisibility(View.GONE);
            }

            // A new listener on each bind ties the click to the video this holder now shows.
            holder.itemView.setOnClickListener(new VideoClickListener(this, video));
        }


    }

    public void setVideoParts(List<VideoPart> list) {
        // Replaces the reference without notifying the adapter, so callers must redraw afterwards.
        this.videoParts = list;
    }

    public void setShowDetails(boolean showDetails) {
        // Takes effect on the next bind and does not trigger a redraw by itself.
        this.showDetails = showDetails;
    }

    public boolean isWithinTwoWeeks(String modTime) {
        // Null or empty input gives false, and so does text that fails to parse.
        if (!StringUtils.isNotEmpty(modTime)) {
            return false;
        }
        boolean isNew = false;
        try {
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat myDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = myDateFormat.parse(modTime);
            cal.setTime(date);
            // Calendar is lenient by default, so adding 14 to the day rolls over: day 25 of a
            // 31-day month becomes day 39, which resolves to day 8 of the next month.
            cal.set(Calendar.DATE, cal.get(Calendar.DATE) + 14);//发布时间两周内
            Date time = cal.getTime();
            Date currentDate = new Date();
            // before is strict, so a video modified exactly 14 days ago is no longer counted as
            // new.
            isNew = currentDate.before(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isNew;
    }


    public void setSelectedVideoId(String selectedVideoId) {
        // Redraws every row so that both the previous and the new selection change style.
        this.selectedVideoId = selectedVideoId;
        notifyDataSetChanged();
    }
}

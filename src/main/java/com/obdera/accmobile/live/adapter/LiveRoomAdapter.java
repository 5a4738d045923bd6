/*
 * Binds live-class rooms to RecyclerView rows showing course name, teacher and time span, with an
 * enter button on every row and a replay button only for some rooms. Rows start empty until
 * setRooms, or its alias setData, supplies the list and refreshes the view. Clicks go through
 * small listener classes that read the package-visible listener field, so setListener or
 * setOnItemClickListener has to be called before any button is tapped.
 */
package com.obdera.accmobile.live.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.live.callback.OnPlaybackListener;
import com.obdera.accmobile.newliving.entity.MyLiveClassBean;

import java.util.List;

/**
 * packageName：com.obdera.accmobile.live.adapter
 * <p>
 * 直播课程的列表适配器
 */
public class LiveRoomAdapter extends RecyclerView.Adapter<LiveRoomAdapter.LiveRoomViewHolder> {
    private List<MyLiveClassBean.RoomListBean> rooms;

    @Override
    public void onBindViewHolder(com.obdera.accmobile.live.adapter.LiveRoomAdapter.LiveRoomViewHolder holder, int position) {
        holder.titleText.setText(rooms.get(position).getCourseName());
        holder.teacherText.setText(rooms.get(position).getTeacherName());
        // Start and end times are joined with a double dash, e.g. start "19:00" and end "21:00"
        // give "19:00--21:00".
        holder.timeText.setText(rooms.get(position).getStartTime() + "--" + rooms.get(position).getEndTime());
        // TextUtils.equals tolerates null, so only the exact string "2" shows the replay button.
        // Both branches set visibility because recycled rows keep the previous room's state.
        if (TextUtils.equals(rooms.get(position).getChinatet(), "2")) {
            holder.replayButton.setVisibility(View.VISIBLE);
        } else {
            holder.replayButton.setVisibility(View.GONE);
        }
        // New listeners are made on each bind so the position they carry matches the row now
        // shown.
        holder.enterButton.setOnClickListener(new LiveEnterClickListener(this, position));
        holder.replayButton.setOnClickListener(new LiveReplayClickListener(this, position));
    }

    /**
     * Package-private so the click listener classes in this package can call it directly.
     */
    OnPlaybackListener listener;

    public void setListener(OnPlaybackListener listener) {
        this.listener = listener;
    }

    /** Same as {@link #setListener}, under the name the room list screen uses. */
    public void setOnItemClickListener(OnPlaybackListener listener) {
        setListener(listener);
    }

    /** Same as {@link #setRooms}, under the name the room list screen uses. */
    public void setData(List<MyLiveClassBean.RoomListBean> rooms) {
        setRooms(rooms);
    }

    public void setRooms(List<MyLiveClassBean.RoomListBean> rooms) {
        // The list is kept by reference, and notifyDataSetChanged redraws every row since no finer
        // change information is tracked.
        this.rooms = rooms;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return rooms == null ? 0 : rooms.size();
    }

    @Override
    public com.obdera.accmobile.live.adapter.LiveRoomAdapter.LiveRoomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.layout_live_room_item, null);
        return new LiveRoomViewHolder(view);
    }

    public class LiveRoomViewHolder extends RecyclerView.ViewHolder {

        /**
         * 直播课题目
         */
        private final TextView titleText;
        /**
         * 直播课老师
         */
        private final TextView teacherText;
        /**
         * 直播课程时间
         */
        private final TextView timeText;
        /**
         * 进入直播按钮
         */
        private final TextView enterButton;
        /**
         * 直播回放按钮
         */
        private final TextView replayButton;

        public LiveRoomViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.tv_live_title);
            teacherText = (TextView) itemView.findViewById(R.id.tv_live_teacher);
            timeText = (TextView) itemView.findViewById(R.id.tv_live_time);
            enterButton = (TextView) itemView.findViewById(R.id.tv_live_enter);
            replayButton = (TextView) itemView.findViewById(R.id.tv_live_replay);
        }
    }
}

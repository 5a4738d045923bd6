/*
 * Handles the two actions on a room row of MyNewLiveClassActivity, reading that row from the
 * activity's roomList. onPlay() opens the arrange page, and onPause() requests the room's live
 * info.
 */
package com.obdera.accmobile.newliving.activity.living;

import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.live.callback.OnPlaybackListener;

class RoomItemClickListener implements OnPlaybackListener {
    final MyNewLiveClassActivity<?> activity;

    RoomItemClickListener(MyNewLiveClassActivity<?> activity) {
        this.activity = activity;
    }

    @Override
    public void onPlay(int position) {
        // Only a null or empty list is guarded; position must be a valid index into roomList.
        if (activity.roomList != null && activity.roomList.size() > 0) {
            String data = activity.roomList.get(position).getCourseCode();
            // The segment after the first underscore is passed on. For example, "abc_123_x" yields
            // "123". A code without an underscore shows a toast instead.
            String[] array = data.split("_");
            if (array.length > 1) {
                NewLiveClassArrangeH5Activity.launch(activity, array[1]);
            } else {
                EbookUtils.showCenterToast(activity, "courseCode\u7f3a\u5c11wareid");
            }
        }
    }

    @Override
    public void onPause(int position) {
        if (activity.roomList != null && activity.roomList.size() > 0) {
            // The course code is saved for RoomCourseCallback.reset(). The loading indicator is
            // shown, and the empty view is asked for this room's live info with the literal "cc"
            // and a RoomCourseCallback.
            activity.courseName = activity.roomList.get(position).getCourseCode();
            EbookUtils.showLoading(activity);
            activity.emptyView.requestNewLiveInfo(activity, activity.courseName,
                    this.activity.roomList.get(position).getRoomID(), "cc", new RoomCourseCallback(this));
        }
    }
}

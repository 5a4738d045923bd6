package com.obdera.accmobile.course.ui.adapter;

import java.util.ArrayList;
import java.util.List;

import com.obdera.accmobile.course.adapter.VideoAdapter;
import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.course.entity.VideoPart;
import com.obdera.accmobile.player.ResultCallback;

/**
 * Expandable chapter list of a courseware: the video adapter, with the part list given as items
 * and the playing video as header. T is the group type (the parts) and S the child type; setItems
 * takes T.
 */
public class CourseListAdapter<T, S> extends VideoAdapter {

    public CourseListAdapter(ResultCallback<Video> listener) {
        super(listener);
    }

    /**
     * Marks the video with this id as the one playing.
     */
    public void setHeader(String header) {
        setSelectedVideoId(header);
    }

    /**
     * The items must be video parts; the list is kept as given and the view refreshed.
     */
    @SuppressWarnings("unchecked")
    public void setItems(ArrayList<T> items) {
        setVideoParts((List<VideoPart>) (List<?>) items);
        notifyDataSetChanged();
    }
}

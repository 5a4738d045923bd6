/*
 * Switches the teacher list to the topic picked in the popup. It stores that topic's id, empties
 * the current list and refreshes its adapter, calls listView.reset, requests teachers from offset
 * 0 and closes the popup.
 */
package com.telnofen.questionlibray.ask.ui;

import android.view.View;
import android.widget.AdapterView;

import com.telnofen.questionlibray.topic.entity.TopicLibBean;

import java.util.List;

class TeacherItemClickListener implements AdapterView. OnItemClickListener {
    final AskTeacherListActivity activity; final  List<TopicLibBean> topics;
    TeacherItemClickListener(AskTeacherListActivity activity, List<TopicLibBean> topics) {
        this.activity = activity;
        this.topics = topics;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
        // index is read as a position in topics, so topics must match the rows the popup shows.
        activity.topicId = topics.get(index).getTopicID();
        if (activity.teacherList != null) {
            activity.teacherList.clear();
            activity.teacherAdapter.notifyDataSetChanged();
        }
        activity.listView.reset();
        activity. requestTeachers("" + 0, "10");
        try {
            activity.topicPopup.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

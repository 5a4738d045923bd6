/*
 * Passes the clicked topic to the TopicListAdapter's select listener; when none is set, the click
 * does nothing.
 */
package app.feedback.adapter;

import android.view.View;

import com.telnofen.questionlibray.topic.entity.TopicLibBean;

class TopicClickListener implements View.OnClickListener {
    final TopicListAdapter owner;
    final TopicLibBean topic;
    TopicClickListener(TopicListAdapter owner, TopicLibBean topic){
         this.owner=owner;
        this.topic=topic;
    }

    @Override
    public void onClick(View view) {
        if(owner.selectListener!=null){
            owner.selectListener.onSelect(topic);
        }
    }
}

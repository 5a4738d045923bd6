/*
 * Lists topics by name, one row each, and reports the TopicLibBean of a tapped row to the select
 * listener through TopicClickListener.
 */
package app.feedback.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnofen.questionlibray.topic.entity.TopicLibBean;
import app.LayoutIds;
import app.player.IdRes;
import faq.askcontent.callback.TopicSelectListener;

import java.util.List;

public class TopicListAdapter extends RecyclerView.Adapter<TopicListAdapter.TopicViewHolder> {
    /**
     * Null counts as empty. setTopics keeps the list as given and does not notify the
     * RecyclerView.
     */
    private List<TopicLibBean> topics;

    /**
     * Package-visible so TopicClickListener reads it at click time; a listener set after binding
     * still receives clicks.
     */
    TopicSelectListener<TopicLibBean> selectListener;

    @Override
    public int getItemCount() {
        return topics == null ? 0 : topics.size();
    }

    public void setSelectListener(TopicSelectListener<TopicLibBean> selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.askcontent_huati_item, parent, false);
        TopicViewHolder holder = new TopicViewHolder(view);
        return holder;
    }

    public void setTopics(List<TopicLibBean> topics) {
        this.topics = topics;
    }

    @Override
    public void onBindViewHolder(TopicViewHolder holder, int position) {
        TopicLibBean topic = topics.get(position);
        holder.nameView.setText(topic.getTopicName());
        // A new listener is made on each bind and carries this row's topic, so a reused row
        // reports the topic it now shows.
        holder.itemView.setOnClickListener(new TopicClickListener(this,topic));
    }


    /**
     * Holds only the topic-name view.
     */
    public class TopicViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public TopicViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(IdRes.tv_huati);
        }
    }
}

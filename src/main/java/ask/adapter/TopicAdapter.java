package ask.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.framework.util.ToastUtils;
import com.telnofen.questionlibray.topic.entity.TopicLibBean;

import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.LayoutIds;
import app.player.IdRes;

/**
 * Topic tags to pick for a question. A tap selects or unselects a tag, at most five at once, and
 * each change posts the number selected under "up_title".
 */
public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.TopicHolder> {

    private static final int MAX_SELECTED = 5;

    private List<TopicLibBean> topics = new ArrayList<>();
    private final List<TopicLibBean> selectedTopics = new ArrayList<>();

    public void setData(List<TopicLibBean> topics) {
        this.topics = topics == null ? new ArrayList<TopicLibBean>() : topics;
    }

    /**
     * Marks as selected the shown topics whose ids are among the given ones.
     */
    public void setSelectedTopics(List<TopicLibBean> initial) {
        selectedTopics.clear();
        if (initial == null) {
            return;
        }
        for (TopicLibBean topic : initial) {
            if (topic != null && !contains(selectedTopics, topic) && selectedTopics.size() < MAX_SELECTED) {
                selectedTopics.add(topic);
            }
        }
    }

    public List<TopicLibBean> getSelectedTopics() {
        return new ArrayList<>(selectedTopics);
    }

    /**
     * Forgets the topics and the selection; called when the screen closes.
     */
    public void unregister() {
        topics = new ArrayList<>();
        selectedTopics.clear();
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    @Override
    public TopicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.askcontent_huati_item, parent, false);
        return new TopicHolder(view);
    }

    @Override
    public void onBindViewHolder(TopicHolder holder, int position) {
        final TopicLibBean topic = topics.get(position);
        holder.nameView.setText(topic.getTopicName());
        holder.nameView.setSelected(contains(selectedTopics, topic));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(v, topic);
            }
        });
    }

    private void toggle(View view, TopicLibBean topic) {
        TopicLibBean chosen = find(selectedTopics, topic);
        if (chosen != null) {
            selectedTopics.remove(chosen);
        } else if (selectedTopics.size() >= MAX_SELECTED) {
            ToastUtils.show(view.getContext(), "最多选择" + MAX_SELECTED + "个话题");
            return;
        } else {
            selectedTopics.add(topic);
        }
        notifyDataSetChanged();
        EventBus.getDefault().post(Integer.valueOf(selectedTopics.size()), "up_title");
    }

    private static boolean contains(List<TopicLibBean> list, TopicLibBean topic) {
        return find(list, topic) != null;
    }

    private static TopicLibBean find(List<TopicLibBean> list, TopicLibBean topic) {
        for (TopicLibBean t : list) {
            String id = t.getTopicID();
            if (t == topic || (id != null && id.equals(topic.getTopicID()))) {
                return t;
            }
        }
        return null;
    }

    static class TopicHolder extends RecyclerView.ViewHolder {
        final TextView nameView;

        TopicHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(IdRes.tv_huati);
        }
    }
}

/*
 * Lists topic names in a popup list using a view holder. A row is inflated only when no reusable
 * view is passed in. Its TextView is looked up once and stored in the row's tag, and every call
 * then only sets the name for the position. A null topics list shows no rows.
 */
package app.question.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnofen.questionlibray.topic.entity.TopicLibBean;
import app.R;

import java.util.List;

public class TopicPopAdapter extends BaseAdapter {
    private List<TopicLibBean> topics;
    private Context context;


    public TopicPopAdapter(Context context, List<TopicLibBean> topics) {
        this.context = context;
        this.topics = topics;
    }

    @Override
    public int getCount() {
        return topics == null ? 0 : topics.size();
    }

    @Override
    public Object getItem(int position) {
        return topics.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row ID is just the position, so IDs do not follow a topic when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        TopicViewHolder holder;
        if (view == null) {
            // Inflated against the parent without attaching, so the row gets the parent's layout
            // params.
            view = LayoutInflater.from(context).inflate(R.layout.item_topic_pop, parent, false);
            holder = new TopicViewHolder(view);
            view.setTag(holder);
        } else {
            // Reused views come from this adapter, so their tag is always a TopicViewHolder.
            holder = (TopicViewHolder) view.getTag();
        }
        holder.topicText.setText(topics.get(position).getTopicName());
        return view;
    }

    /**
     * Holds the name TextView so reused rows skip findViewById.
     */
    static class TopicViewHolder {
        private TextView topicText;

        public TopicViewHolder(View view) {
            topicText = (TextView) view.findViewById(R.id.lv_item_pop);
        }
    }
}

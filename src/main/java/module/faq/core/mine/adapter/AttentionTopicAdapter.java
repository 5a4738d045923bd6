package module.faq.core.mine.adapter;

import android.content.Context;

import com.telnofen.questionlibray.mine.model.entity.gsonbean.TopicEntity;

import java.util.List;

import app.question.library.adapter.base.AttentionChangeListener;
import question.mine.adapter.ExpertListAdapter;
import question.mine.listener.RequestType;

/**
 * Topics the user follows (list type 1 for the user's own list), each with a follow button.
 */
public class AttentionTopicAdapter extends ExpertListAdapter {

    public AttentionTopicAdapter(Context context, List<TopicEntity.ExpertListBean> items, int type) {
        super(context, items, type);
    }

    /**
     * Told when the user follows or unfollows from the list; the value passed is the kind of
     * thing, 1 (a topic).
     */
    public void setAttentionListener(final RequestType listener) {
        setItemClickListener(new AttentionChangeListener() {
            @Override
            public void onItemSelected(int kind) {
                listener.onAddAttention(kind);
            }

            @Override
            public void onItemDeleted(int kind) {
                listener.onCancelAttention(kind);
            }
        });
    }
}

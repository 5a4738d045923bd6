package module.faq.core.mine.adapter;

import android.content.Context;

import com.telnofen.questionlibray.mine.model.entity.gsonbean.AttentionFun;

import java.util.List;

import app.question.library.adapter.base.AttentionChangeListener;
import question.mine.adapter.AttentionAdapter;
import question.mine.listener.RequestType;

/**
 * People the user follows, or who follow the user (list type 1 for the user's own list), each with a follow button.
 */
public class AttentionPeopleAdapter extends AttentionAdapter {

    public AttentionPeopleAdapter(Context context, List<AttentionFun.AttentionListBean> items, int type) {
        super(context, items, type);
    }

    /**
     * Told when the user follows or unfollows from the list; the value passed is the kind of
     * thing, 2 (a user).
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

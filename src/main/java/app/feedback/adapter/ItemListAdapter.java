/*
 * Shows question-detail items through holders built by a HolderFactory. Each item's show type is
 * used as its view type, so one list can mix several kinds of row.
 */
package app.feedback.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import app.feedback.entity.QuestionDetailResponse;
import faq.answer.ui.AnswerItemHolder;
import faq.askcontent.factory.HolderFactory;

import java.util.List;

public class ItemListAdapter extends RecyclerView.Adapter<AnswerItemHolder>{
    private List<QuestionDetailResponse> items;
    private HolderFactory factory;
    private int loadState;

    public ItemListAdapter(HolderFactory factory) {
        this.factory = factory;
    }


    public void setItems(List<QuestionDetailResponse> items) {
        // There is no notify call here, so the list changes on screen only after the RecyclerView
        // is notified.
        this.items = items;
    }

    /**
     * Whether a page of answers is being loaded: 0 when none is, 1 while one is.
     */
    public void setLoadState(int loadState) {
        this.loadState = loadState;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    @Override
    public int getItemViewType(int position) {
        // The factory receives this value in onCreateViewHolder, and the holder receives it again
        // in bind.
        return items.get(position).getShowType();
    }

    @Override
    public void onBindViewHolder(AnswerItemHolder holder, int position) {
        QuestionDetailResponse data=items.get(position);
        holder.bind(getItemViewType(position),data);

    }

    @Override
    public AnswerItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return factory.create(parent,viewType);
    }
}

/*
 * Shows famous teacher entries in a RecyclerView through FamousTeacherViewHolder, which receives
 * each entry and its position in bindData. The viewType fixed at construction selects the titled
 * or plain row layout for every row, and the category and title are handed over only when a holder
 * is built. The item list is held by reference and changed by setItems or addItems without any
 * notify call.
 */
package com.obdera.accmobile.adapter3;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdera.accmobile.R;
import com.obdera.accmobile.home.recommend.FamousTeacherViewHolder;
import com.obdera.accmobile.home.entity.FeedsTabFamousTeacherInfo;

import java.util.List;

public class FamousTeacherAdapter extends RecyclerView.Adapter<FamousTeacherViewHolder> {

    private List<FeedsTabFamousTeacherInfo.FeedsTabFamousTeacherInfoItem> items;
    private int viewType;
    private String title;
    private String category;

    /**
     * @param viewType 为 0 时使用带标题的布局
     */
    public FamousTeacherAdapter(int viewType, String category, List<FeedsTabFamousTeacherInfo.FeedsTabFamousTeacherInfoItem> items) {
        this.items = items;
        this.viewType = viewType;
        this.category = category;
    }

    @Override
    public void onBindViewHolder(FamousTeacherViewHolder holder, int position) {
        holder.bindData(position, items.get(position));
    }

    /**
     * Takes effect only for holders created after this call, since the title is read nowhere but
     * onCreateViewHolder.
     */
    public void setTitle(String title){
        this.title = title;
    }

    public void addItems(List<FeedsTabFamousTeacherInfo.FeedsTabFamousTeacherInfoItem> items) {
        this.items.addAll(items);
    }

    public void setItems(List<FeedsTabFamousTeacherInfo.FeedsTabFamousTeacherInfoItem> items) {
        // Replacing with another list clears the old one in place, which also empties it for any
        // other holder of that list. The same list passed again is kept.
        if(this.items != null && this.items != items){
            this.items.clear();
            this.items = null;
        }
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public FamousTeacherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Uses the stored viewType for all rows. For 0 the titled layout gets the title; otherwise
        // the second layout gets an empty string.
        if(this.viewType == 0){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rvitem_haoke_recteacher_banner, parent, false);
            return new FamousTeacherViewHolder(view, category, title);
        }else{
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rvitem_haoke_recteacher_banner2, parent, false);
            return new FamousTeacherViewHolder(view, category, "");
        }

    }
}

/*
 * Feeds live session items into a RecyclerView through FeedsTabLiveItemHolder, whose bindItem
 * receives the position and item. The constructor's viewType picks one of two row layouts for all
 * rows. The category, plus the title for type 0, is handed to each holder when it is created.
 * setItems and addItems change the list without notifying the view.
 */
package com.obdera.accmobile.adapter3;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdera.accmobile.R;
import com.obdera.accmobile.home.recommend.FeedsTabLiveItemHolder;
import com.obdera.accmobile.home.entity.FeedsTabLiveInfo;

import java.util.List;

public class LiveAdapter extends RecyclerView.Adapter<FeedsTabLiveItemHolder> {

    private List<FeedsTabLiveInfo.FeedsTabLiveInfoItem> items;
    private int viewType;
    private String title;
    private String category;

    /**
     * @param viewType 为 0 时使用带标题的布局
     */
    public LiveAdapter(int viewType, String category, List<FeedsTabLiveInfo.FeedsTabLiveInfoItem> items) {
        this.items = items;
        this.viewType = viewType;
        this.category = category;
    }

    @Override
    public void onBindViewHolder(FeedsTabLiveItemHolder holder, int position) {
        holder.bindItem(position, items.get(position));
    }

    /**
     * The title is read only when holders are created, so it must be set before the first rows
     * appear.
     */
    public void setTitle(String title){
        this.title = title;
    }

    public void addItems(List<FeedsTabLiveInfo.FeedsTabLiveInfoItem> items) {
        // Appends in place and needs a non-null list.
        this.items.addAll(items);
    }

    public void setItems(List<FeedsTabLiveInfo.FeedsTabLiveInfoItem> items) {
        // The previous list is only dropped, not emptied, so code still holding it keeps its
        // contents.
        if(this.items != null){
            this.items = null;
        }
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public FeedsTabLiveItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The stored viewType, not the method parameter, decides the layout. Any value other than
        // 0 gets the plain layout and an empty title.
        if(this.viewType == 0){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rvitem_haoke_live_banner, parent, false);
            return new FeedsTabLiveItemHolder(view, category, title);
        }else{
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rvitem_haoke_live_banner2, parent, false);
            return new FeedsTabLiveItemHolder(view, category, "");
        }
    }
}

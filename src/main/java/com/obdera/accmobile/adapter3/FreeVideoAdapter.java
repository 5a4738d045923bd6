/*
 * Lists free video entries in a RecyclerView with one layout for every row. Each FreeVideo is
 * bound to a FreeVideoViewHolder without its position. setVideos and addItems change the held list
 * but do not notify the view, so the caller must refresh it.
 */
package com.obdera.accmobile.adapter3;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdera.accmobile.R;
import com.obdera.accmobile.coursenew.entity.FreeVideo;
import com.obdera.accmobile.home.recommend.FreeVideoViewHolder;

import java.util.List;

public class FreeVideoAdapter extends RecyclerView.Adapter<FreeVideoViewHolder> {

    private List<FreeVideo> items;

    public FreeVideoAdapter(List<FreeVideo> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(FreeVideoViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    public void addItems(List<FreeVideo> items) {
        // Appends in place, so the held list must be non-null.
        this.items.addAll(items);
    }

    public void setVideos(List<FreeVideo> videos) {
        // A different list replaces the old one only after the old one is emptied in place.
        // Passing the held list again keeps it.
        if(this.items != null && this.items != videos){
            this.items.clear();
            this.items = null;
        }
        this.items = videos;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public FreeVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rvitem_haoke_free_video, parent, false);
        return new FreeVideoViewHolder(view);
    }
}

/*
 * Shows up to six medal icons in a RecyclerView, loading each image with Universal Image Loader
 * using one shared set of display options. Taps are wired once per holder in onCreateViewHolder
 * and report the holder's current layout position through OnMedalClickListener. setMedals swaps
 * the list and redraws.
 */
package com.obdera.accmobile.adapter3;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.home.entity.MedalBean;

import java.util.List;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class MedalAdapter extends RecyclerView.Adapter<MedalAdapter.MedalViewHolder> {

    private List<MedalBean> medals;
    OnMedalClickListener listener;
    private LayoutInflater inflater;
    private DisplayImageOptions options;

    public MedalAdapter(Context context, List<MedalBean> medals) {
        this.medals = medals;
        inflater = LayoutInflater.from(context);
        // Loading, empty-URI and failed loads all show default_medal_course; images are cached in
        // memory and on disk and scaled exactly to the view.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageOnLoading(R.drawable.default_medal_course);
        builder.showImageForEmptyUri(R.drawable.default_medal_course);
        builder.showImageOnFail(R.drawable.default_medal_course);
        builder.cacheInMemory();
        builder.cacheOnDisc();
        builder.imageScaleType(ImageScaleType.EXACTLY);
        // Clears the recycled view before each load so an old medal does not show while the new
        // one loads.
        builder.resetViewBeforeLoading();
        options = builder.build();

    }

    @Override
    public MedalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MedalViewHolder holder = new MedalViewHolder(inflater.inflate(R.layout.item_medal, parent, false));
        // The click listener is only attached when a listener is set before holders are created;
        // calling setListener later leaves existing holders without clicks.
        if (listener != null) {
            holder.itemView.setOnClickListener(new MedalItemClickListener(this,holder));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(MedalViewHolder holder, int position) {
        try {
            // Any exception from the lookup or the load is swallowed, so one bad entry does not
            // stop binding.
            ImageLoader.getInstance().displayImage(medals.get(position).getMedalImg(), holder.icon, options);
        } catch (Exception e) {
        }
    }

    public void setListener(OnMedalClickListener listener) {
        this.listener = listener;
    }

    public void setMedals(List<MedalBean> medals) {
        this.medals = medals;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (medals == null) {
            return 0;
        } else {
            // Caps the count, so 9 medals give 6 cells and 4 give 4.
            if (medals.size() > 6) {
                return 6;
            } else {
                return medals.size();
            }
        }
    }

    public interface OnMedalClickListener {
        void onItemClick(View view, int position);
    }

    class MedalViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon;

        public MedalViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.medal_icon);
        }
    }

}

/*
 * Binds a list of information items to RecyclerView cards showing a title, a state text and a
 * cover image loaded from a URL. A click on a card goes through InformationClickListener, which
 * reports the position captured at bind time to the listener held here. Each bind also sets the
 * card's layout params, with half a margin on the left and a full margin on the right.
 * getItemViewType returns the position itself, so every row is its own view type and a holder is
 * only reused for the same position.
 */
package com.obdera.accmobile.course.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.course.entity.Information;
import com.obdera.accmobile.home.utils.ImageLoader;
import com.obdera.accmobile.adapter3.InformationService;
import com.obdera.framework.log.Logger;

import java.util.List;

public class InformationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Information> informations;
    private Context context;
    /**
     * Package-private so InformationClickListener can read it at click time; while it is null,
     * clicks are tracked but not reported.
     */
    InformationService.OnVideoClickListener listener;

    public void setOnItemClickListener(InformationService.OnVideoClickListener listener) {
        this.listener = listener;
    }

    public static class InformationViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView coverImage;
        ImageView stateImage;
        TextView stateView;

        InformationViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.information_title);
            coverImage = (ImageView) itemView.findViewById(R.id.information_image);
            stateImage = (ImageView) itemView.findViewById(R.id.year_width);
            titleView = (TextView) itemView.findViewById(R.id.information_title);
            stateView = (TextView) itemView.findViewById(R.id.information_state);
        }
    }

    public void setInformations(List<Information> informations) {
        this.informations = informations;
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        if (informations == null || informations.size() == 0) {
            return 0;
        } else {
            return informations.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder returns only InformationViewHolder, so this cast matches every holder
        // it produces.
        InformationViewHolder viewHolder = (InformationViewHolder) holder;
        // The listener reports this bind-time position, not the holder's current adapter position.
        viewHolder.itemView.setOnClickListener(new InformationClickListener(this, position));
        Information information = informations.get(position);
        // Any exception while setting text or starting the image load is logged and swallowed, so
        // the margin setup below still runs.
        try {
            viewHolder.titleView.setText(information.getImgName()); //设置标题
            viewHolder.stateView.setText(information.getImgState());
            String url = information.getImgUrl();
            // A null or empty URL shows the launcher icon without starting a load; otherwise the
            // course logo drawable is passed to the loader along with the URL.
            if (!TextUtils.isEmpty(url)) {
                ImageLoader.loadUrlIntoViewWithCallback(
                        context,
                        viewHolder.coverImage,
                        url,
                        R.drawable.course_logo_new);
            } else {
                viewHolder.coverImage.setImageResource(R.drawable.ic_launcher);
            }
        } catch (Exception e) {
            Logger.info("HPRclFreeVideoAdapter", "免费课程填充失败");
        }

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Example: if full_margin is 30 px, the left margin is 15 and the right is 30; integer
        // division drops odd remainders, so 31 gives 15 and 31.
        int marginAll = context.getResources().getDimensionPixelSize(R.dimen.full_margin);
        int margin = marginAll / 2;
        layoutParams.setMargins(margin, 0, marginAll, 0);
        viewHolder.itemView.setLayoutParams(layoutParams);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Saved here and read in onBindViewHolder for the image loader and the dimension lookup,
        // which relies on a holder having been created first.
        context = parent.getContext();
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_information, parent, false);
        return new InformationViewHolder(v);
    }
}

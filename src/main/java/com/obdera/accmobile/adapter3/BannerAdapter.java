/*
 * Shows a list of banner images, one InforBean per row, in a RecyclerView, with each row inflated
 * from the home banner layout. The card type is fixed when the adapter is built, while the ad
 * position and the items are set afterwards. When a banner is tapped, BannerClickListener reads
 * the card type, the ad position and the context back from this adapter. Each bound row stores its
 * bean as the container's tag, and the click path reads that tag to decide where to navigate.
 */
package com.obdera.accmobile.adapter3;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.home.entity.InforBean;
import com.obdera.framework.util.StringUtils;

import java.util.List;

public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.BannerViewHolder> {

    /**
     * Taken from the parent in onCreateViewHolder, so it is set only after the first row has been
     * created; image loading and the click listener's navigation both depend on it.
     */
    Context context;
    String cardType;
    String adPosition;

    public BannerAdapter(String cardType) {
        this.cardType = cardType;
    }

    @Override
    public void onBindViewHolder(BannerViewHolder holder, int position) {
        InforBean inforBean = banners.get(position);
        // The tag is set before the null check, so a reused row is always re-tagged, even with
        // null, and never keeps the previous item's bean.
        holder.container.setTag(inforBean);
        // Items without an image show the default banner and have no click listener.
        if (inforBean == null || StringUtils.isEmpty(inforBean.getImg())) {
            holder.imageView.setImageResource(R.drawable.default_live_banner);
            holder.container.setOnClickListener(null);
        } else {
            com.obdera.accmobile.home.utils.ImageLoader.loadImage(context, holder.imageView, inforBean.getImg(), R.drawable.default_live_banner);
            holder.container.setOnClickListener(new BannerClickListener(this, inforBean));
        }
    }

    public void setAdPosition(String adPosition) {
        this.adPosition = adPosition;
    }

    /**
     * Held by reference; getItemCount treats null as zero rows.
     */
    private List<InforBean> banners;

    public void setBanners(List<InforBean> banners) {
        this.banners = banners;
    }


    @Override
    public int getItemCount() {
        return (banners == null ? 0 : banners.size());
    }


    @Override
    public BannerAdapter.BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_banner, parent, false);
        return new BannerViewHolder(view);
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        RelativeLayout container;

        public BannerViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.icon_view);
            container = (RelativeLayout) itemView.findViewById(R.id.container);
        }
    }
}

/*
 * Lists news items in a RecyclerView, each row inflated from item_home_news. onCreateViewHolder
 * stores the parent's context in a field, and both NewsViewHolder and the image loading during
 * binding read that field. Binding sets the title color by read state, the author, the formatted
 * time and zero, one or three images chosen by imgType. It then attaches a NewsItemClickListener
 * that reports the position and title view to the OnNewsClickListener registered through any of
 * the three setters.
 */
package com.obdera.accmobile.adapter3;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.home.entity.InforBean;
import com.obdera.accmobile.home.utils.DateFormatUtil;
import com.obdera.accmobile.home.utils.HomeTextUtils;
import com.obdera.accmobile.home.utils.ImageLoader;
import com.obdera.framework.util.StringUtils;

import java.util.List;

public class InforAdapter extends RecyclerView.Adapter<InforAdapter.NewsViewHolder> {

    /**
     * Assigned only in onCreateViewHolder, which RecyclerView calls before it binds the holder it
     * creates.
     */
    private Context context;
    private List<InforBean> items;

    /**
     * Shows the single image view and loads the whole imgUrl string into it.
     */
    private void loadImage(InforBean bean, ImageView imageView) {
        imageView.setVisibility(View.VISIBLE);
        ImageLoader.loadUrlIntoViewWithCallback(context, imageView, bean.getImgUrl(),
                R.drawable.default_live);
    }

    private void loadImages(InforBean bean, LinearLayout imageLayout) {
        imageLayout.setVisibility(View.VISIBLE);
        ImageView img1 = imageLayout.findViewById(R.id.img1);
        ImageView img2 = imageLayout.findViewById(R.id.img2);
        ImageView img3 = imageLayout.findViewById(R.id.img3);

        HomeTextUtils.sizeImageView(context, img1);
        HomeTextUtils.sizeImageView(context, img2);
        HomeTextUtils.sizeImageView(context, img3);

        // imgUrl holds comma-separated URLs; for "a.jpg,b.jpg" img1 gets a.jpg, img2 gets b.jpg
        // and img3 is cleared.
        String[] imageUrls = bean.getImgUrl().split(",");
        if (imageUrls.length >= 1) {
            ImageLoader.loadUrlIntoViewWithCallback(context, img1, imageUrls[0],
                    R.drawable.default_live);
        }
        if (imageUrls.length >= 2) {
            ImageLoader.loadUrlIntoViewWithCallback(context, img2, imageUrls[1],
                    R.drawable.default_live);
        } else {
            // Clearing unused slots keeps a recycled row from showing pictures of the item it held
            // before.
            img2.setImageDrawable(null);
        }
        if (imageUrls.length >= 3) {
            ImageLoader.loadUrlIntoViewWithCallback(context, img3, imageUrls[2],
                    R.drawable.default_live);
        } else {
            img3.setImageDrawable(null);
        }
    }

    @Override
    public void onBindViewHolder(NewsViewHolder holder, int position) {

        final InforBean bean = items.get(position);

        // The divider is hidden for every row.
        holder.divider.setVisibility(View.GONE);
        // Both branches set a color so a recycled row never keeps the read color of its previous
        // item.
        if (bean.getIsRead()) {
            holder.title.setTextColor(context.getResources().getColor(R.color.news_clicked));
        } else {
            holder.title.setTextColor(context.getResources().getColor(R.color.text_gray));
        }

        holder.title.setText(bean.getNewsTitle());
        // The literal text "null" is treated like an empty author, and both cases set text so a
        // recycled row is cleared.
        if (!StringUtils.isEmpty(bean.getNewsUser()) && !"null".equals(bean.getNewsUser())) {
            holder.user.setText(bean.getNewsUser());
        } else {
            holder.user.setText("");
        }

        holder.time.setText(DateFormatUtil.formatDisplayDate(bean.getNewsUptime()));

        // An empty imgUrl hides both image areas; otherwise imgType "2" shows the single image,
        // "3" the three-image strip, and any other value hides both.
        if (StringUtils.isEmpty(bean.getImgUrl())) {
            holder.imageView.setVisibility(View.GONE);
            holder.imageLayout.setVisibility(View.GONE);
        } else {
            if("2".equals(bean.getImgType())){
                holder.imageLayout.setVisibility(View.GONE);
                loadImage(bean, holder.imageView);
            }else if("3".equals(bean.getImgType())){
                holder.imageView.setVisibility(View.GONE);
                loadImages(bean, holder.imageLayout);
            }else{
                holder.imageView.setVisibility(View.GONE);
                holder.imageLayout.setVisibility(View.GONE);
            }
        }

        // A new listener is made on each bind so the captured position and holder match the item
        // now shown.
        holder.itemView.setOnClickListener(new NewsItemClickListener(this, position, holder));
    }

    OnNewsClickListener listener;

    public void setOnNewsClickListener(OnNewsClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<InforBean> items) {
        this.items = items;
    }

    /** Same as {@link #setItems(List)}. */
    public void setData(List<InforBean> items) {
        setItems(items);
    }

    /** Same as {@link #setOnNewsClickListener(OnNewsClickListener)}. */
    public void setOnItemClickListener(OnNewsClickListener listener) {
        setOnNewsClickListener(listener);
    }

    /** Same as {@link #setOnNewsClickListener(OnNewsClickListener)}; used for click reporting. */
    public void setClickReporter(OnNewsClickListener listener) {
        setOnNewsClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Has to be assigned before the NewsViewHolder constructor below, which sizes its image
        // view with this context.
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.item_home_news, parent, false);
        return new NewsViewHolder(v);
    }

    public class NewsViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView user;
        TextView time;
        LinearLayout imageLayout;
        ImageView imageView;
        View divider;

        public NewsViewHolder(View view) {
            super(view);
            this.title = view.findViewById(R.id.title);
            this.user = view.findViewById(R.id.user);
            this.time = view.findViewById(R.id.time);
            this.imageLayout = view.findViewById(R.id.img_layout);
            this.imageView = view.findViewById(R.id.img);
            // Reads the adapter's context, which onCreateViewHolder sets just before calling this
            // constructor.
            HomeTextUtils.sizeImageView(InforAdapter.this.context, this.imageView);

            this.divider = view.findViewById(R.id.split);
        }
    }

    /**
     * Receives the tapped position and that row's title view.
     */
    public interface OnNewsClickListener {
        void onItemClick(int position, TextView title);
    }

    /** The news click callback under the name the home columns use. */
    public interface OnItemClickListener extends OnNewsClickListener {
    }
}

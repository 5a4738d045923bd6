/*
 * Lists medals through a BaseAdapter, each row showing the medal image, name and description plus
 * either one status label or an action view. Images load through Universal Image Loader using one
 * set of options built in the constructor. Rows are recycled through a holder stored in the view
 * tag, and each bind hides the optional views before choosing which one to show. Taps on the info
 * area and on the action view go to MedalDetailClickListener and MedalShareClickListener, each
 * given this adapter and the medal.
 */
package com.obdera.accmobile.adapter3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.home.entity.MedalBean;

import java.util.List;

public class MedalAdapter2 extends BaseAdapter {
    private Context context;
    private com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;
    private List<MedalBean> medals = null;

    /**
     * Package-visible, unlike the other fields, so code in this package that holds the adapter can
     * read it.
     */
    MedalActionListener listener;

    public MedalAdapter2(Context context, List<MedalBean> medals, MedalActionListener listener) {
        this.context = context;
        this.medals = medals;
        // 勋章图片的加载配置
        com.nostra13.universalimageloader.core.DisplayImageOptions.Builder builder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
        // One placeholder covers loading, an empty URI and a failed load. resetViewBeforeLoading
        // clears a recycled row's old image before the new one arrives.
        builder.showImageOnLoading(R.drawable.pic_kecheng);
        builder.showImageForEmptyUri(R.drawable.pic_kecheng);
        builder.showImageOnFail(R.drawable.pic_kecheng);
        builder.cacheInMemory();
        builder.cacheOnDisc();
        builder.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY);
        builder.resetViewBeforeLoading();
        imageOptions = builder.build();

        this.listener = listener;
    }

    public void setMedals(List<MedalBean> medals) {
        this.medals = medals;
    }

    @Override
    public int getCount() {
        return medals == null ? 0 : medals.size();
    }

    @Override
    public Object getItem(int position) {
        return medals.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        MedalViewHolder holder = null;
        if (view == null) {
            holder = new MedalViewHolder();
            view = View.inflate(context, R.layout.item_medal_item, null);
            holder.nameView = (TextView) view.findViewById(R.id.name_view);
            holder.descView = (TextView) view.findViewById(R.id.desc_view);
            holder.statusView = (TextView) view.findViewById(R.id.status_view);
            holder.tagView = (TextView) view.findViewById(R.id.tag_view);
            holder.actionView = (TextView) view.findViewById(R.id.action_view);
            holder.medalImage = (ImageView) view
                    .findViewById(R.id.medal_image);
            holder.layout = (RelativeLayout) view
                    .findViewById(R.id.info_layout);

            view.setTag(holder);
        } else {
            holder = (MedalViewHolder) view.getTag();
        }
        try {
            final MedalBean medal = medals.get(position);
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(medal.getMedalImg(),
                    holder.medalImage, imageOptions);
            holder.nameView.setText(medal.getMedalName());
            holder.descView.setText(medal.getMedalDesccrible());
            // All three optional views are hidden first, and each branch below shows exactly one,
            // so a recycled row keeps nothing from its previous medal.
            holder.tagView.setVisibility(View.GONE);
            holder.actionView.setVisibility(View.GONE);
            holder.statusView.setVisibility(View.GONE);

            // Give status is checked first: "1" and "2" decide the label whatever the medal type,
            // and medal type "1" shows the action view only for other statuses. Both checks call
            // equals on the value, so a null status or type throws.
            if (medal.getGiveStatus().equals("1")) {
                holder.statusView.setVisibility(View.VISIBLE);
                holder.statusView.setText("已点亮");
                holder.statusView.setTextColor(context.getResources().getColor(R.color.orange_kaoshi_process_text));
            } else if (medal.getGiveStatus().equals("2")) {
                holder.statusView.setVisibility(View.VISIBLE);
                holder.statusView.setText("审核中");
                holder.statusView.setTextColor(context.getResources().getColor(R.color.text_gray_normal));
            } else if (medal.getMedalType().equals("1")) {
                holder.actionView.setVisibility(View.VISIBLE);
            } else {
                holder.statusView.setVisibility(View.VISIBLE);
                holder.statusView.setText("未点亮");
                holder.statusView.setTextColor(context.getResources().getColor(R.color.text_black_sub_title));
            }

            holder.layout.setOnClickListener(new MedalDetailClickListener(this, medal));
            holder.actionView.setOnClickListener(new MedalShareClickListener(this, medal));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    public class MedalViewHolder {
        TextView nameView;
        TextView descView;
        TextView statusView;
        TextView tagView;
        ImageView medalImage;
        RelativeLayout layout;
        TextView actionView;
    }

    public interface MedalActionListener {
        void onItemClick(MedalBean medal);

        void onActionClick(MedalBean medal);
    }
}

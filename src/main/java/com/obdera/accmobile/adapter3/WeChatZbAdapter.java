/*
 * Binds live lesson entries to fixed-width RecyclerView cards showing a head image, speaker,
 * title, start time and status icon. The context comes from the parent in onCreateViewHolder and
 * is used by every bind for image loading, resources and layout params. Each bind also gives the
 * card fresh layout params and a WeChatZbClickListener that reports the entity and position to the
 * optional OnItemClickListener.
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
import com.obdera.accmobile.home.entity.WeChatZBEntity;
import com.obdera.accmobile.home.utils.DateFormatUtil;
import com.obdera.accmobile.home.utils.ImageLoader;
import com.obdera.accmobile.home.widget.RoundAngleImageView;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.UiUtil;

import java.util.List;

public class WeChatZbAdapter extends RecyclerView.Adapter<WeChatZbAdapter.WeChatZbViewHolder> {

    private Context context;
    List<WeChatZBEntity> entities;
    OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(WeChatZbViewHolder holder, int position) {
        WeChatZBEntity entity = entities.get(position);

        // Without a head image URL, icon_default is loaded through the same ImageLoader instead;
        // both calls pass default_zhibo as the default image.
        if (StringUtils.isEmpty(entity.getHeadImgUrl())) {
            ImageLoader.loadDrawable(context, holder.headImage, R.drawable.icon_default, R.drawable.default_zhibo);
        } else {
            ImageLoader.loadUrl(context, holder.headImage, entity.getHeadImgUrl(), R.drawable.default_zhibo);
        }
        holder.speakerText.setText(entity.getMainSpeaker());
        holder.titleText.setText(entity.getTitle());
        // The begin time is shown as year-month-day hour:minute.
        holder.timeText.setText(DateFormatUtil.formatDateWithPattern("yyyy-MM-dd HH:mm", entity.getBeginTime()));
        // getIsOver is first mapped to an index: 0 gives 2, 1 gives 0 and 2 gives 1, while any
        // other value keeps -1, so no status image is set and the view keeps what it had.
        int resId = -1;
        switch (entity.getIsOver()) {
            case "0":
                resId = 2;
                break;
            case "1":
                resId = 0;
                break;
            case "2":
                resId = 1;
                break;
        }

        switch (resId) {
            case 0:
                holder.statusIcon.setImageResource(R.drawable.icon_weixinzb_yizhong);
                break;
            case 1:
                holder.statusIcon.setImageResource(R.drawable.icon_weixinzb_yijie);
                break;
            case 2:
                holder.statusIcon.setImageResource(R.drawable.icon_weixinzb_weikai);
                break;
        }

        // Width is fixed at 245 dp, and height wraps the content.
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(UiUtil.dpToPx(245), LinearLayout.LayoutParams.WRAP_CONTENT);
        int spaceLR = context.getResources().getDimensionPixelSize(R.dimen.home_space_15);
        int spaceTB = context.getResources().getDimensionPixelSize(R.dimen.home_space_13);
        // Half the horizontal space goes on each side so neighbouring cards add up to the full
        // gap: a 30 px dimension gives 15 px per side, and a 31 px one also gives 15 px per side
        // by integer division, for a 30 px gap.
        itemParams.setMargins(spaceLR / 2, spaceTB, spaceLR / 2, spaceTB);
        holder.itemView.setLayoutParams(itemParams);
        holder.itemView.setOnClickListener(new WeChatZbClickListener(this,entity,position));
    }

    public void setEntities(List<WeChatZBEntity> entities) {
        // Stores the reference only; the caller must notify the adapter for it to redraw.
        this.entities = entities;
    }

    @Override
    public int getItemCount() {
        return entities == null ? 0 : entities.size();
    }

    @Override
    public WeChatZbViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_wechat_zb, parent, false);
        return new WeChatZbViewHolder(view);
    }

    class WeChatZbViewHolder extends RecyclerView.ViewHolder{

        RoundAngleImageView headImage;
        ImageView statusIcon;
        TextView titleText;
        TextView speakerText;
        TextView timeText;

        public WeChatZbViewHolder(View itemView) {
            super(itemView);
            headImage = (RoundAngleImageView) itemView.findViewById(R.id.pic_roundangle);
            statusIcon = (ImageView) itemView.findViewById(R.id.status_img);
            titleText = (TextView) itemView.findViewById(R.id.lesson_title);
            speakerText = (TextView) itemView.findViewById(R.id.speaker);
            timeText = (TextView) itemView.findViewById(R.id.lesson_time);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(WeChatZBEntity entity, int position);
    }
}

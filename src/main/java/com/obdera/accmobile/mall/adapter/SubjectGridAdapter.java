/*
 * Lays out mall subjects as a grid of icon-and-name cells, with each cell sized from the screen
 * width on every bind. The list comes in through the constructor and the click target through
 * setListener. Each cell stores its position as its tag and gets a GridItemClickListener, which
 * reads the tag back and calls the listener.
 */
package com.obdera.accmobile.mall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import app.question.view.ScreenUtil;
import com.obdera.accmobile.mall.constants.MallGridConfig;
import com.obdera.accmobile.mall.entity.MallSubjectListBean;
import com.obdera.framework.util.UiUtil;

import java.util.List;

/**
 * 首页九宫格适配器
 * 
 */
public class SubjectGridAdapter extends RecyclerView.Adapter<SubjectGridAdapter.GridViewHolder> {
    private Context context;
    private List<MallSubjectListBean.ResultBean> beans;

    public SubjectGridAdapter(List<MallSubjectListBean.ResultBean> beans) {
        this.beans = beans;
    }

    /**
     * Package-private so GridItemClickListener can call it.
     */
    OnGridItemClickListener listener;

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View v = LayoutInflater.from(context).inflate(R.layout.item_home_grid, parent, false);
        return new GridViewHolder(v);
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, int position) {
        MallSubjectListBean.ResultBean bean = beans.get(position);
        // A null entry skips the image and name, but the cell is still sized and made clickable.
        if (bean != null) {
            int errorId = R.drawable.new_subject_default;
            EbookUtils.loadImageWithError(holder.icon, bean.getPercentImgPath(), errorId);
            holder.titleView.setText(bean.getEduSubjectName());
        }
        // 动态修改布局，利用设备宽高计算
        int margin = UiUtil.dpToPx(MallGridConfig.ITEM_MARGIN);
        // Cell width is the screen width minus MARGIN_COUNT margins, split over COLUMN_COUNT
        // columns. Height keeps the HEIGHT_RATIO to WIDTH_RATIO shape, multiplying first so
        // integer division loses less. For a 1080 px screen with 60 px of margins and 3 columns,
        // the width is 340 px.
        int decrease = MallGridConfig.MARGIN_COUNT * margin;
        int propertyWidth = (ScreenUtil.getScreenWidth(context) - decrease) / MallGridConfig.COLUMN_COUNT;
        int propertyHeight = propertyWidth * MallGridConfig.HEIGHT_RATIO / MallGridConfig.WIDTH_RATIO;
        // The container gets fixed pixel sizes through LinearLayout params, which replace whatever
        // size the layout file set.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(propertyWidth, propertyHeight);
        holder.container.setLayoutParams(param);
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new GridItemClickListener(this));
    }

    public void setListener(OnGridItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return (beans == null) ? 0 : beans.size();
    }

    class GridViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView titleView;
        private RelativeLayout container;

        public GridViewHolder(View v) {
            super(v);
            container = (RelativeLayout) v.findViewById(R.id.llyt_icon_container);
            icon = (ImageView) v.findViewById(R.id.iv_icon);
            titleView = (TextView) v.findViewById(R.id.tv_name);
        }
    }

    public interface OnGridItemClickListener {
        /**
         * 点击
         */
        void onItemClick(int pos);
    }
}

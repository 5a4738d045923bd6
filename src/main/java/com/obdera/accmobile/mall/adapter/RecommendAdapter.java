/*
 * Shows recommendation sections in a RecyclerView, with each section drawn by a holder from the
 * given ViewHolderFactory. getItemViewType maps each item's tagDes to a number, and the factory
 * builds a MallRecommendViewHolder for that number. onBindViewHolder hands the holder the view
 * type, the item and its position plus 4.
 */
package com.obdera.accmobile.mall.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.obdera.accmobile.mall.entity.MallRecommendBean;
import com.obdera.accmobile.product.factory.ViewHolderFactory;
import com.obdera.accmobile.mall.recommend.MallRecommendViewHolder;

import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<MallRecommendViewHolder> {
    private List<MallRecommendBean.ResultBean> recommendations;
    private ViewHolderFactory viewFactory;

    public RecommendAdapter(List<MallRecommendBean.ResultBean> recommendations, ViewHolderFactory viewFactory) {
        this.recommendations = recommendations;
        this.viewFactory = viewFactory;
    }

    @Override
    public void onBindViewHolder(MallRecommendViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        if (recommendations == null || recommendations.size() <= 0 || recommendations.size() < position) {
            return;
        }
        // The view type is recomputed from the same item, so holder and data agree; the index
        // passed on is position + 4.
        holder.bind(getItemViewType(position), recommendations.get(position), position + 4);
    }

    @Override
    public int getItemCount() {
        return recommendations == null ? 0 : recommendations.size();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = 0;
        // No list or an empty list gives view type 0, as does a null tagDes or an unknown tag.
        if (recommendations == null || recommendations.size() <= 0 || recommendations.size() < position) {
            return viewType;
        }
        String tagDes = recommendations.get(position).getTagDes();
        if (tagDes == null) {
            return viewType;
        }
        // Known tags map to 1 through 7, e.g. "swzs" to 2; "rmswk" falls into default, which only
        // breaks, so it stays 7.
        switch (tagDes) {
            case "ksbb":
                viewType = 1;
                break;
            case "swzs":
                viewType = 2;
                break;
            case "youLike":
                viewType = 3;
                break;
            case "cmsTeacher":
                viewType = 4;
                break;
            case "mnkc":
                viewType = 5;
                break;
            case "classBook":
                viewType = 6;
                break;
            case "rmswk":
                viewType = 7;
            default:
                break;
        }
        return viewType;
    }

    @Override
    public MallRecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewFactory == null) {
            return null;
        }
        return viewFactory.createViewHolder(parent, viewType);
    }

}

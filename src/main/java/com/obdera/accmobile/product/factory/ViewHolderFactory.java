/*
 * Turns an integer view type into a freshly inflated item view wrapped in the BaseRecommendHolder
 * subclass that binds it. Types 1 to 7 each have their own holder, and types 3 to 6 share the
 * item_router_group layout. Any other value, including 0 or a negative one, yields an EmptyHolder
 * over item_btn_null, so the method never returns null. The userType given to the constructor is
 * passed to every holder except EmptyHolder.
 */
package com.obdera.accmobile.product.factory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdera.accmobile.product.holder.BaseRecommendHolder;
import com.obdera.accmobile.mall.recommend.EliteTeacherHolder;
import com.obdera.accmobile.mall.recommend.EmptyHolder;
import com.obdera.accmobile.mall.recommend.GuessLikeHolder;
import com.obdera.accmobile.mall.recommend.KsbbSectionHolder;
import com.obdera.accmobile.mall.recommend.MallCourseViewHolder;
import com.obdera.accmobile.mall.recommend.MallEbookViewHolder;
import com.obdera.accmobile.mall.recommend.MallGridViewHolder;
import com.obdera.accmobile.mall.recommend.MallRecommendHolder;
import com.obdera.webcast.R;

public class ViewHolderFactory implements ViewHolderCreator {
    /**
     * Fixed at construction and handed unchanged to each non-empty holder.
     */
    private String userType;

    public ViewHolderFactory(String userType) {
        this.userType = userType;
    }

    /**
     * For example viewType 5 inflates item_router_group and wraps it in a MallEbookViewHolder;
     * viewType 8 falls to the default branch.
     */
    public BaseRecommendHolder createViewHolder(ViewGroup parent, int viewType) {
        Context ctx = parent.getContext();
        BaseRecommendHolder btnViewHolder;

        View convertView;

        switch (viewType) {
            case 1:
                // Passing the parent with attachToRoot false lets the inflated view take the
                // parent's layout parameters without adding it to the parent.
                convertView = LayoutInflater.from(ctx).inflate(R.layout.item_column, parent, false);
                btnViewHolder = new MallGridViewHolder<>(convertView,userType);
                break;
            case 2:
                convertView = LayoutInflater.from(ctx).inflate(R.layout.item_mall_recommend, parent, false);
                btnViewHolder = new MallRecommendHolder<>(convertView,userType);
                break;
            case 3:
                convertView = LayoutInflater.from(ctx).inflate(R.layout.item_router_group, parent, false);
                btnViewHolder = new GuessLikeHolder<>(convertView, userType);
                break;
            case 4:
                convertView = LayoutInflater.from(ctx).inflate(R.layout.item_router_group, parent, false);
                btnViewHolder = new EliteTeacherHolder<>(convertView,userType);
                break;
            case 5:
                convertView = LayoutInflater.from(ctx).inflate(R.layout.item_router_group, parent, false);
                btnViewHolder = new MallEbookViewHolder<>(convertView,userType);
                break;
            case 6:
                convertView = LayoutInflater.from(ctx).inflate(R.layout.item_router_group,parent,false);
                btnViewHolder = new KsbbSectionHolder<>(convertView,userType);
                break;
            case 7:
                convertView = LayoutInflater.from(ctx).inflate(R.layout.item_router_first,parent,false);
                btnViewHolder = new MallCourseViewHolder<>(convertView,userType);
                break;

            // Unknown types still get a view and holder, so the list shows a placeholder row
            // instead of failing.
            default:
                convertView = LayoutInflater.from(ctx).inflate(R.layout.item_btn_null, parent, false);
                btnViewHolder = new EmptyHolder(convertView);
                break;
        }
        return btnViewHolder;
    }
}

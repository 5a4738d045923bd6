/*
 * Maps an item type code to a detail holder. Each of the codes 1 to 5 inflates its own layout and
 * wraps it in the matching holder class. The select-bar listener is passed into the
 * SelectBarHolder constructor, so it must be set before a type 2 holder is created.
 */
package com.obdera.accmobile.mall.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdera.accmobile.R;
import com.obdera.accmobile.mall.listener.StateListener;

public class DefaultHolderFactory implements HolderFactory {

    /**
     * Each SelectBarHolder gets a copy of this reference when it is created, so a later call to
     * setSelectBarListener does not reach holders that were already built.
     */
    private StateListener selectBarListener;
    /**
     * Keeps the last holder created, so an unknown type code returns the previous holder again, or
     * null before any holder has been made.
     */
    private BaseDetailHolder holder;

    public DefaultHolderFactory() {

    }

    public BaseDetailHolder createHolder(ViewGroup viewGroup, int type) {
        View itemView;
        switch (type) {
            case 1:
                itemView = View.inflate(viewGroup.getContext(), R.layout
                        .item_mall_details_details, null);
                holder = new MallDetailHolder(itemView);
                break;
            case 2:
                itemView = View.inflate(viewGroup.getContext(), R.layout
                        .item_mall_details_select, null);
                holder = new SelectBarHolder(itemView, selectBarListener);
                break;
            case 3:
                itemView = View.inflate(viewGroup.getContext(), R.layout
                        .item_mall_details_picture, null);
                holder = new PictureHolder(itemView);
                break;
            case 4:
                itemView = View.inflate(viewGroup.getContext(), R.layout
                        .item_mall_details_picture_or_hide, null);
                holder = new PictureOrHideHolder(itemView);
                break;
            case 5:
                // With a null root the attach flag has no effect, so this view also comes back
                // unattached, like the other cases.
                itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout
                        .item_mall_details_correlation, null, true);
                holder = new RecommendHolder(itemView);
                break;

        }
        return holder;
    }

    /**
     * Call this before createHolder(type 2), or the select bar gets a null listener.
     */
    public void setSelectBarListener(StateListener listener) {
        this.selectBarListener = listener;
    }
}

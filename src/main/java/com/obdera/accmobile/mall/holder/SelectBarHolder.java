/*
 * Binds the detail page's select bar row. It attaches the click listener from the factory and sets
 * the bar's visibility from MallSelectBarInfo. It also registers a SelectBarForwarder with the
 * host activity, so index changes there update this bar.
 */
package com.obdera.accmobile.mall.holder;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.mall.details.ViewUtils;
import com.obdera.accmobile.mall.listener.StateListener;
import com.obdera.accmobile.mall.malldetails.activity.MallDetailsActivity;
import com.obdera.accmobile.mall.malldetails.entity.MallSelectBarInfo;
import com.obdera.accmobile.mall.malldetails.entity.ShoppingMallDetailsData;
import com.obdera.accmobile.mall.malldetails.view.MallDetailsSelectBar;

public class SelectBarHolder extends BaseDetailHolder {
    private Context context;
    /**
     * Package-private so that SelectBarForwarder can read it.
     */
    MallDetailsSelectBar selectBar;
    private StateListener listener;
    private MallDetailsActivity activity;

    public SelectBarHolder(View itemView, StateListener listener) {
        super(itemView);
        context = itemView.getContext();
        selectBar = itemView.findViewById(R.id.layout_select_bar);
        this.listener = listener;
    }

    @Override
    public void bindData(int position, ShoppingMallDetailsData data) {
        if (data == null) {
            return;
        }
        MallSelectBarInfo mallSelectBarInfo = data.getMallSelectBarInfo();
        if (mallSelectBarInfo == null) {
            return;
        }
        // No listener is attached until data with select bar info arrives.
        selectBar.setOnSelectBarClickListener(listener);
        ViewUtils.updateBarVisibility(mallSelectBarInfo, selectBar);
        // Any Activity is cast to MallDetailsActivity, so a different activity type throws
        // ClassCastException. Each bind creates a new forwarder.
        if (context != null && context instanceof Activity) {
            activity = (MallDetailsActivity) context;
            activity.setSectionListener(new SelectBarForwarder(this));
        }
    }
}

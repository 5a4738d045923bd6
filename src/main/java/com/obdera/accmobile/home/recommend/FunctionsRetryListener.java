/*
 * Retries the function request of a MarketCategoryViewHolder when its retry view is tapped, after
 * checking the network.
 */
package com.obdera.accmobile.home.recommend;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.dldjyh.R;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

class FunctionsRetryListener implements View.OnClickListener{

    final MarketCategoryViewHolder holder;
    final int type;

    FunctionsRetryListener(MarketCategoryViewHolder holder, int type){
        this.holder = holder;
        this.type = type;
    }

    @Override public void onClick(View v) {
        ClickTracker.onClick(v);
        // Offline, only a toast appears and the state views stay as they are.
        if(!NetworkUtil.isNetworkAvailable(holder.context)){
            ToastUtils.showToast(holder.context, holder.context.getString(R.string.network_network_error));
            return;
        }

        // type is the position passed from bind, so 0 repeats requestFunctions and any other value
        // repeats requestAttentionFunctions, matching bind's choice.
        if(type == 0){
            holder.requestFunctions();
        } else{
            holder.requestAttentionFunctions();
        }

    }
}

/*
 * Receives the raw response of the followed-functions request that
 * MarketCategoryViewHolder.requestAttentionFunctions starts, and turns it into that holder's grid
 * or error state. RxJava calls onSubscribe first, which shows the loading view. onNext then gets
 * the body. The stream ends in either onComplete, which hides the loading view, or onError, which
 * shows the exception message.
 */
package com.obdera.accmobile.home.recommend;

import com.obdera.accmobile.app.entity.BaseBean;
import com.obdera.accmobile.home.entity.MarketBean;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtil;
import app.support.JsonHelper;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class AttentionFunctionsObserver implements Observer<String>{

    final MarketCategoryViewHolder holder;

    AttentionFunctionsObserver(MarketCategoryViewHolder holder){
        this.holder = holder;
    }

    @Override
    public void onNext(String rawBody) {
        Logger.debug(holder.tag, "getStudentAttentionPostRawRequest result = " + rawBody);

        if (StringUtil.isEmpty(rawBody)) {
            holder.stateView.showErrorView();
        } else {
            try {
                // The parse and the cast sit inside the try, so malformed JSON or a body that is
                // not a MarketBean reaches the catch and shows the exception message instead of
                // crashing.
                BaseBean bean = (MarketBean) JsonHelper.getInstance().fromJson(MarketBean.class, rawBody);
                if (bean == null || bean.getResult() == null)
                    holder.stateView.showErrorView();
                else {
                    // The result is passed as a raw List, and showItems builds a fresh grid
                    // adapter from it.
                    holder.showItems((List) bean.getResult());
                }

            } catch (Exception e) {
                e.printStackTrace();
                holder.stateView.showErrorMessage(e.getMessage());
            }
        }
    }

    @Override
    public void onComplete() {
        holder.stateView.hideLoadingView();
    }

    @Override
    public void onError(Throwable e) {
        holder.stateView.showErrorMessage(e.getMessage());
        Logger.error(holder.tag, ">>>>getStudentAttentionPostRawRequest onError e=" + e.getMessage());
    }

    @Override
    public void onSubscribe(Disposable d) {
        holder.stateView.showLoadingView();
    }
}

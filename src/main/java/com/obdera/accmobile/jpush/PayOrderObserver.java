package com.obdera.accmobile.jpush;

import android.content.Context;

import com.obdera.accmobile.home.entity.PushUnPayOrder;
import com.obdera.accmobile.shopping.cart.ShoppingCartUtil;
import com.obdera.framework.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

final class PayOrderObserver implements Observer<PushUnPayOrder> {

    final Context context;
    final String orderInfo;

    PayOrderObserver(Context context, String orderInfo) {
        this.context = context;
        this.orderInfo = orderInfo;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(PushUnPayOrder unPayOrder) {
        if ("1".equals(unPayOrder.getCode())) {
            ShoppingCartUtil.requestRemainOrder(this.context, "", this.orderInfo);
        } else {
            ToastUtils.showToast(this.context, (CharSequence) unPayOrder.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.showToast(this.context, (CharSequence) e.getMessage());
    }

    @Override
    public void onComplete() {

    }
}

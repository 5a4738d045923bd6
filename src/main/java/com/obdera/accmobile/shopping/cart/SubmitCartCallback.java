/*
 * Handles the reply to a cart submission in one of two modes, chosen by whether an
 * OnCartActionListener was given. With a listener, each outcome goes to onFinish or onResult;
 * without one, this callback dismisses loading itself, refreshes the cart, removes the submitted
 * items locally and either opens the shopping cart or shows a toast. The clearCart and goToCart
 * flags matter only on the listener-less success path.
 */
package com.obdera.accmobile.shopping.cart;

import android.content.Context;

import com.obdera.accmobile.R;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.shopping.bean.MobileCartBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.ToastUtils;

import java.util.List;

final class SubmitCartCallback implements DataCallback {
    /**
     * Null selects the mode where this callback handles the result itself.
     */
    final ShoppingCartUtil.OnCartActionListener listener;
    final Context context;
    /**
     * Items removed from the local cart after a successful submit when there is no listener.
     */
    final List courses;
    final boolean clearCart;
    final boolean goToCart;

    SubmitCartCallback(ShoppingCartUtil.OnCartActionListener listener, Context context, List courses, boolean clearCart, boolean goToCart) {
        this.listener = listener;
        this.context = context;
        this.courses = courses;
        this.clearCart = clearCart;
        this.goToCart = goToCart;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {

        // Loading is dismissed here only when there is no listener; with a listener this callback
        // leaves it alone.
        if (listener == null) {
            EbookUtils.dismissLoading();
        }
        // If the activity is gone nothing else runs, so neither the listener nor any toast is
        // reached.
        if (EbookUtils.isActivityDead(context)) {
            return;
        }
        if (response.getSuccess()) {
            List infos = response.getData();
            if (infos != null && infos.size() > 0) {
                MobileCartBean cartBean = (MobileCartBean) infos.get(0);
                if ("1".equals(cartBean.getCode())) {
                    //更新购物车
                    if (listener != null) {
                        listener.onFinish();
                    } else {
                        // Order here: the cart is requested from the server, the submitted courses
                        // are removed locally, and only then does the screen change.
                        ShoppingCartUtil.requestCart();
                        //更新本地购物车内容
                        ShoppingCartUtil.removeCartItems(courses);
                        // Either flag opens the shopping cart; with both false the user stays on
                        // the screen and sees add_cart_success.
                        if (clearCart || goToCart) {
                            ShoppingCartUtil.openShoppingCart(context);
                        } else {
                            ToastUtils.showCenterToast(context,
                                    context.getString(R.string.add_cart_success));
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.onResult(cartBean.getMsg());
                    } else {
                        // Without a listener, only code "2" shows the server message; other
                        // failing codes show the generic network error text.
                        if ("2".equals(cartBean.getCode())) {
                            ToastUtils.showCenterToast(context, cartBean.getMsg());
                        } else {
                            ToastUtils.showCenterToast(context, context.getResources()
                                    .getString(R.string.network_requeste_error));
                        }
                    }
                }
            } else {
                // Empty data becomes the add_cart_fault text in both modes.
                if (listener != null) {
                    listener.onResult(context.getResources()
                            .getString(R.string.add_cart_fault));
                } else {
                    ToastUtils.showCenterToast(context, context.getResources()
                            .getString(R.string.add_cart_fault));
                }
            }

        } else {
            // A failed response becomes the network error text in both modes.
            if (listener != null) {
                listener.onResult(context.getResources()
                        .getString(R.string.network_requeste_error));
            } else {
                ToastUtils.showCenterToast(context, context.getResources()
                        .getString(R.string.network_requeste_error));
            }
        }
    }
}

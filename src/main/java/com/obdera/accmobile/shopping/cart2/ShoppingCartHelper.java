/*
 * Adds the selected courses to the shopping cart. If no user is signed in, it starts login instead
 * and sends nothing.
 */
package com.obdera.accmobile.shopping.cart2;

import android.content.Context;

import com.obdera.accmobile.login.LoginUtils;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.order.config.ShoppingAction;
import com.obdera.accmobile.order.request.PagedRequest;
import com.obdera.framework.builder.BaseBuilder;

public class ShoppingCartHelper {

    public static void addToCart(Context context, String courses) {
        if (!SessionFacade.isSignedIn()) {
            LoginUtils.startLogin(context);
            return;
        }
        // CartCallback receives the response and decides, from its code, whether to open the cart
        // or show a toast.
        BaseBuilder builder = new PagedRequest<>(ShoppingAction.SHOPPING_GET_MOBILE_CART, new CartCallback(context));
        // Only courses are sent. productids is empty, and both flags are the string "0".
        builder.getRequest().addParam("productids", "");
        builder.getRequest().addParam("selectCourse", courses);
        builder.getRequest().addParam("isCart", "0");
        builder.getRequest().addParam("isProductNum", "0");
        builder.start();
    }
}

/*
 * Observes the reply to an is-bought check on the selected courses and products, then opens the
 * confirm-order page with the ids still to be paid. Code "1" keeps every id, code "2" strips the
 * ids the reply lists as already paid, and any other code or an error ends with a toast instead.
 */
package com.obdera.accmobile.shopping.cart;

import android.content.Context;

import com.obdera.accmobile.R;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.home.entity.ProductIsBuy;
import com.obdera.framework.util.ListUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

final class BuyCheckSubscriber implements Observer<ProductIsBuy> {
    final List courses;
    final List products;
    final Context context;

    BuyCheckSubscriber(List courses, List products, Context context) {
        this.courses = courses;
        this.products = products;
        this.context = context;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(ProductIsBuy productIsBuy) {
        // Loading is dismissed first on every reply, before any branch can return.
        EbookUtils.dismissLoading();
        // Courses come before products in the merged list; either may be null or empty.
        List list = new ArrayList<>();
        if (!ListUtil.isEmpty(courses)) {
            list.addAll(courses);
        }
        if (!ListUtil.isEmpty(products)) {
            list.addAll(products);
        }
        // Code "1" skips this block and opens the order with every merged entry; any code other
        // than "1" or "2" only shows the server message.
        if (!"1".equals(productIsBuy.getCode())) {
            if (!"2".equals(productIsBuy.getCode())) {
                ToastUtils.showCenterToast(context, productIsBuy.getMsg());
                return;
            }
            // Under code "2", an empty payed field shows the already-purchased toast and opens no
            // order page.
            if (StringUtils.isEmpty(productIsBuy.getPayed())) {
                ToastUtils.showCenterToast(context, context.getResources().getString(R.string.the_selected_course_has_been_purchased));
                return;
            }
            // Each comma-separated id removes its first equal entry, compared with equals against
            // the id string; payed "12,15" drops "12" and "15" and keeps the rest.
            String[] payedIds = productIsBuy.getPayed().split(",");
            for (int i = 0; i < payedIds.length; i++) {
                list.remove(payedIds[i]);
            }
        }
        ShoppingCartUtil.openConfirmOrder(context, ShoppingCartUtil.buildProductIdParam(list));
    }

    @Override
    public void onError(Throwable e) {
        // Errors also dismiss loading and show the throwable's message as a toast.
        EbookUtils.dismissLoading();
        ToastUtils.showCenterToast(context, e.getMessage());
    }

    @Override
    public void onComplete() {

    }
}

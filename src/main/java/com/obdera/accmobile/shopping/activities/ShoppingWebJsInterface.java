/*
 * JavaScript bridge for the page in ShoppingMainWebActivity. Both cart calls read courseids from
 * the JSON payload and pass it to loadCart, differing only in the isLoaded flag they set, which
 * AddToCartCallback later reads to choose between opening the cart and a toast or refresh. The
 * other two calls open native screens only when the network is available, otherwise showing a
 * toast.
 */
package com.obdera.accmobile.shopping.activities;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.obdera.accmobile.school.ui.SchoolActivity;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;
import com.obdera.web.bridge.JsBridge;
import com.obdera.web.widget.X5WebView;

import org.json.JSONException;
import org.json.JSONObject;

class ShoppingWebJsInterface extends JsBridge {

    private final ShoppingMainWebActivity activity;

    ShoppingWebJsInterface(ShoppingMainWebActivity activity, X5WebView webView) {
        super(webView);
        this.activity = activity;
    }

    /**
     * H5调用原生  从详情加入购物车成功
     */
    @JavascriptInterface
    public void addToShoppingCartSuccess(String data) {
        try {
            JSONObject json = new JSONObject(data);
            String courseIds = json.getString("courseids");
            // The flag is cleared only after courseids is read, so a malformed payload leaves it
            // as it was; immediatelyBuy sets it before parsing, so there it changes even when
            // parsing fails.
            activity. isLoaded = false;

            activity.loadCart(courseIds);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * H5调用原生  立即购买
     */
    @JavascriptInterface
    public void immediatelyBuy(String data) {
        try {
            activity.isLoaded = true;

            JSONObject json = new JSONObject(data);
            String courseIds = json.getString("courseids");
            activity.loadCart(courseIds);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * H5调用原生  跳转 SchoolActivity
     */
    @JavascriptInterface
    public void goToMsbNoPay() {
        if (NetworkUtil.isNetworkAvailable(activity.getApplicationContext())) {
            try {
                Intent intent = new Intent(activity.context, SchoolActivity.class);
                activity.context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.showToast(activity,"请链接网络");
        }
    }

    /**
     * H5调用原生  班课比较页
     */
    @JavascriptInterface
    public void gotoClassesCompare(String data) {
        if (NetworkUtil.isNetworkAvailable(activity.getApplicationContext())) {
            try {
                Intent intent = new Intent(activity.context, ShoppingaboutWebActivity.class);
                JSONObject json = new JSONObject(data);
                String url = json.getString("url");
                intent.putExtra("url", url);
                // isComPare is passed as the string "1"; a payload without url throws before
                // startActivity, so no screen opens.
                intent.putExtra("isComPare", "1");
                activity.context.startActivity(intent);


            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.showToast(activity,"请链接网络");
        }
    }

}

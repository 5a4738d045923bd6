/*
 * Exposes page-callable methods for the AllCourseFragment web page, each marked
 * @JavascriptInterface, that turn page actions into navigation or a reload on the owning fragment.
 * An area change rewrites the fragment's courseEduId and url and reloads the page, while the other
 * calls start new activities from the fragment's activity.
 */
package com.obdera.accmobile.course.ui.web;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.obdera.accmobile.app.ui.MainActivity;
import com.obdera.accmobile.shopping.activities.ShoppingaboutWebActivity;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;
import com.obdera.web.bridge.JsBridge;
import com.obdera.web.widget.X5WebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全部课程
 */
class AllCourseJsBridge extends JsBridge {

    /**
     * Owning fragment, used for its activity, its context and its package-private url fields.
     */
    final AllCourseFragment fragment;

    AllCourseJsBridge(AllCourseFragment fragment, X5WebView webView) {
        super(webView);
        this.fragment = fragment;
    }

    @JavascriptInterface
    public void jumpCourseClass(String courseID) {
        Logger.debug("AllCourseFragment", courseID);
        // courseID is only logged; the intent opens MainActivity with target=1 whichever course
        // was tapped.
        Intent intent = new Intent(fragment.getActivity(), MainActivity.class);
        intent.putExtra("target", 1);
        fragment.getActivity().startActivity(intent);
    }

    @JavascriptInterface
    public void jumpSearchCourse() {
        Logger.debug("AllCourseFragment", "跳转搜索");
        fragment.openSearchPage();
    }

    /**
     * 切换地区刷新课程
     */
    @JavascriptInterface
    public void jumpLoadAreaCourseEdu(String courseID) {
        // The argument is a JSON string; for example {"courseEduID":"12"} sets courseEduId to "12"
        // and reloads the subscribed list with selectedArea "1". A missing key yields "", and
        // malformed JSON is logged with the page left as it was.
        Logger.debug("AllCourseFragment", "地区选择" + courseID);
        try {
            JSONObject jsonObject = new JSONObject(courseID);
            fragment.courseEduId = jsonObject.optString("courseEduID", "");
            fragment.url = fragment.fetchCourseList(fragment.courseEduId, "1");
            fragment.loadUrlIntoWebView();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void goToMsbNoPay() {
        // Opens the page only with a network connection, otherwise shows a toast; the address is
        // the "MIANSHOU_HOME" config property, and any exception while building or starting the
        // intent is logged.
        if (NetworkUtil.isConnected(fragment.getAppContext())) {
            try {
                Intent shoppingAboutIntent = new Intent(fragment.getActivity(),
                        ShoppingaboutWebActivity.class);
                shoppingAboutIntent.putExtra("url",
                        ConfigManager.getInstance().getConfig().getProperty("MIANSHOU_HOME"));
                fragment.getActivity().startActivity(shoppingAboutIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.show(fragment.getActivity(), "请链接网络");
        }
    }
}

/*
 * Lets the page in EditorHasSelectedWebActivity report a successful course deletion: the
 * combineCourse field of the JSON it sends is saved as the selected ids in AppPreferences and a
 * toast is shown.
 */
package com.obdera.accmobile.shopping.activities;

import android.webkit.JavascriptInterface;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.framework.util.ToastUtils;
import com.obdera.web.bridge.JsBridge;
import com.obdera.web.widget.X5WebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * EditorHasSelectedWebActivity 中注册给 WebView 的 JS 桥（处理课程删除成功回调）。
 */
class CourseDeleteJsInterface extends JsBridge {

    private final EditorHasSelectedWebActivity activity;

    CourseDeleteJsInterface(EditorHasSelectedWebActivity activity, X5WebView webView) {
        super(webView);
        this.activity = activity;
    }

    /**
     * H5调用原生 删除成功
     *
     * @param courses 含 combineCourse 字段的 JSON 字符串
     */
    @JavascriptInterface
    public void deleteCartCourseSuccess(String courses) {
        try {
            JSONObject object = new JSONObject(courses);
            // getString throws when combineCourse is absent, so such a payload, like malformed
            // JSON, only prints a stack trace and leaves the stored ids unchanged with no toast.
            String combineCourse = object.getString("combineCourse");
            AppPreferences.getInstance().setSelectIds(combineCourse);
            ToastUtils.showToast(activity, "删除成功");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

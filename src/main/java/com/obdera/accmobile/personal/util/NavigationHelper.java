/*
 * Starts screens from shared entry points, gating each on sign-in state or network availability
 * and falling back to the login flow or a toast. Session data comes from SessionFacade and stored
 * values from AppPreferences. The two view helpers refresh a title and a cart count badge in
 * place.
 */
package com.obdera.accmobile.personal.util;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.shopping.cart2.ShoppingCartHelper;
import com.obdera.accmobile.course.entity.BuyEntity;
import com.obdera.accmobile.coursefree.activity.ChooseClassBuyActivity;
import com.obdera.accmobile.login.LoginUtils;
import com.obdera.accmobile.personal.activity.MyInfoMainActivity;
import com.obdera.accmobile.personal.bean.MyHomeInfo;
import com.obdera.accmobile.shopping.activities.ChooseClassWebActivity;
import com.obdera.accmobile.shopping.activities.ShoppingCartActivity;
import com.obdera.accmobile.shopping.activities.ShoppingMainWebActivity;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;

public class NavigationHelper {

    /**
     * When signed out only the login flow starts; this method does not open the cart afterwards.
     */
    public static void openShoppingCart(Context context) {
        if (SessionFacade.isSignedIn()) {
            context.startActivity(new Intent(context, ShoppingCartActivity.class));
        } else {
            LoginUtils.startLogin(context);
        }
    }

    public static void openLogin(Context context) {
        LoginUtils.startLogin(context);
    }

    /**
     * Without a network a toast is shown and nothing starts; uid is passed as given.
     */
    public static void openMyInfo(Context context, String uid) {
        if (NetworkUtil.isNetworkAvailable(context)) {
            Intent intent = new Intent(context, MyInfoMainActivity.class);
            intent.putExtra("uid", uid);
            context.startActivity(intent);
        } else {
            ToastUtils.showToast(context, "请连接网络");
        }
    }

    public static void openMyInfoWithHome(Context context, String uid, MyHomeInfo myHomeInfo) {
        if (NetworkUtil.isNetworkAvailable(context)) {
            Intent intent = new Intent(context, MyInfoMainActivity.class);
            intent.putExtra("uid", uid);
            // putExtra only accepts MyHomeInfo because it is Parcelable or Serializable, so it
            // travels by value in the Intent.
            intent.putExtra("homeInfo", myHomeInfo);
            context.startActivity(intent);
        } else {
            ToastUtils.showToast(context, "请连接网络");
        }
    }

    /**
     * Decision order: signed out goes to login; a non-standard site goes to the web class chooser;
     * a stored BuyEntity goes to either the cart helper or ChooseClassBuyActivity; with no
     * BuyEntity the main shopping web page opens with the given ids.
     */
    public static void openCourseBuy(Context context, String majorId, String subjectId) {
        if (SessionFacade.isSignedIn()) {
            if (AppPreferences.isNonStandardSite()) {
                // majorId fills both the third and fourth arguments, with "1" as the first.
                ChooseClassWebActivity.start(context, "1", majorId, majorId, subjectId);
                return;
            }
            BuyEntity buyEntity = SessionFacade.getBuyEntity();
            if (buyEntity != null) {
                // Only this one domain value adds the entity's course straight to the cart; every
                // other domain opens the class chooser with four fields from the entity.
                if (BaseVolleyApplication.domain.equals("@health.example")) {
                    ShoppingCartHelper.addToCart(context, buyEntity.getCourseID());
                } else {
                    Intent intent = new Intent(context, ChooseClassBuyActivity.class);
                    intent.putExtra("subjectID", buyEntity.getSubjectID());
                    intent.putExtra("courseID", buyEntity.getCourseID());
                    intent.putExtra("eduSubjectID", buyEntity.getEduSubjectID());
                    intent.putExtra("eduSubjectName", buyEntity.getEduSubjectName());
                    context.startActivity(intent);
                }
            } else {
                Intent intent = new Intent(context, ShoppingMainWebActivity.class);
                intent.putExtra("majorId", majorId);
                intent.putExtra("eduSubjectID", subjectId);
                context.startActivity(intent);
            }
        } else {
            LoginUtils.startLogin(context);
        }
    }

    /**
     * 显示当前科目名称: the name of the subject the course screen opened (kept by SessionFacade).
     */
    public static void updateTitle(TextView titleView) {
        if (titleView != null) {
            // The text comes from SessionFacade.getSignature(); null is shown as empty text.
            String name = SessionFacade.getSignature();
            titleView.setText(name == null ? "" : name);
        }
    }

    /**
     * 显示数量角标，为空或为 0 时隐藏
     */
    public static void showMessageCount(TextView messageIcon) {
        // messageIcon must not be null, since both branches use it. The count is compared as text,
        // so "3" shows the badge with 3 and "00" would also show it.
        String messageCount = AppPreferences.getInstance().getCartCount();
        if (StringUtils.isNotEmpty(messageCount) && !"0".equals(messageCount)) {
            messageIcon.setVisibility(View.VISIBLE);
            messageIcon.setText(messageCount);
        } else {
            messageIcon.setVisibility(View.GONE);
        }
    }
}

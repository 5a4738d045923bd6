/*
 * Turns server-supplied jump descriptors into navigation. routeTarget dispatches on a numeric type
 * string to an H5 detail page, the mall or a shared public page. For type 3 it follows a
 * gold-store redirect or calls routeJump. routeJump maps a named feature key to its screen and
 * sends some keys to login first when no session exists. openPage and openH5Detail are the two
 * leaf actions, and keys or types that match no case do nothing.
 */
package com.obdera.accmobile.home.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.WebViewPostActivity;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.analytics.ShareHelper2;
import com.obdera.framework.util.ToastUtil;
import com.obdera.accmobile.daytest.DayTestMainActivity;
import com.obdera.accmobile.ebook.ui.BookCityActivity;
import com.obdera.accmobile.ebook.ui.BookCityClassifyActivity;
import com.obdera.accmobile.home.activities.PubH5DetailAcitivty;
import com.obdera.accmobile.home.activities.QBankFreeNewActivity;
import com.obdera.accmobile.home.activities.SignInActivity;
import com.obdera.accmobile.home.activities.StoreActivity;
import com.obdera.accmobile.home.activities.shake.ShakeActivity;
import com.obdera.accmobile.home.newfreedata.activity.NewDataFreeClassifyActivity;
import com.obdera.accmobile.jijiao.ui.ContinueEduHomeActivity;
import com.obdera.accmobile.jpush.NewJMessageListActivity;
import com.obdera.accmobile.login.LoginUtils;
import com.obdera.accmobile.mall.malldetails.activity.MallDetailsActivity;
import com.obdera.accmobile.message.ui.activities.NewMessageActivity;
import com.obdera.accmobile.personal.activity.MyTaskActivity;
import com.obdera.accmobile.personal.util.NavigationHelper;
import com.obdera.accmobile.report.util.EmptyChecker;
import com.obdera.accmobile.shopping.activities.MyOrderListActivity;
import com.obdera.accmobile.taxrule.activity.SearchMainActivity;
import com.obdera.framework.util.StringUtils;
import e.e.s.share.BaseItem;

public class JumpRouter {

    /**
     * The WeChat request is sent only when title and url are both non-empty and the context is an
     * Activity. Otherwise the same missing-parameter toast is shown, and a null context returns
     * silently.
     */
    public static void openPage(Context context, String title, String url) {
        if(context == null) return;
        if (EmptyChecker.isEmpty(title) || EmptyChecker.isEmpty(url)) {
            ToastUtil.showToast(context, context.getString(R.string.param_missing));
            return;
        }
        if(context instanceof Activity){
            ShareHelper2.sendWeChatRequest((Activity) context, new BaseItem(0,title,url));
        } else {
            ToastUtil.showToast(context, context.getString(R.string.param_missing));
        }

    }

    /**
     * 按 targetStrType 跳转到对应页面
     */
    public static void routeJump(Context context, String targetStrType, String targetName, String target) {
        Intent intent = new Intent();
        // targetStrType must not be null, because a switch on a null String throws
        // NullPointerException. The Intent made above is reused only by the bookShopList case; the
        // others replace it or do not use it.
        switch (targetStrType) {
            case "exercisesStore": // 题库精选
                intent = new Intent(context, QBankFreeNewActivity.class);
                context.startActivity(intent);

                break;
            case "bookShopList": // 书城分类
                intent.setClass(context, BookCityClassifyActivity.class);
                String courseEduId = AppPreferences.getInstance().getTutorshipCourseEduId();
                String courseEduName = AppPreferences.getInstance().getTutorshipCourseSecCategoryName();

                if(!StringUtils.isEmpty(courseEduId)){
                    // The stored course id is parsed as a decimal integer, so a non-numeric value
                    // throws NumberFormatException. An empty id leaves courseEduID out, while
                    // courseEduName is always put.
                    intent.putExtra("courseEduID",Integer.parseInt(courseEduId));
                }
                intent.putExtra("courseEduName",courseEduName);
                context.startActivity(intent);
                break;
            case "freeAudition": // 免费试听
                // No action is taken for this key.
                break;
            case "dailyExercises": // 每日一练
                intent = new Intent(context, DayTestMainActivity.class);
                intent.putExtra("from", "1");
                String majorId = AppPreferences.getInstance().getTutorshipCourseEduId();
                // The course id is passed here as a String, unlike the int put in the bookShopList
                // case.
                intent.putExtra("majorID", majorId);
                context.startActivity(intent);

                break;
            case "liveOL": // 直播
                if (SessionFacade.isSignedIn()) {
                    intent = new Intent(context, WebViewPostActivity.class);
                    intent.putExtra("title", context.getString(R.string.title_webview_liveol));
                    context.startActivity(intent);

                } else {
                    LoginUtils.startLogin(context);
                    // Returning here has the same effect as break, since nothing follows the
                    // switch.
                    return;
                }

                break;
            case "caishuiQA": // 财税问答
                // Signed-in users pass their org name, others an empty string.
                com.telnofen.questionlibray.common.helper.NavigationHelper.openQuestionMainTab(context,SessionFacade.isSignedIn()?SessionFacade.getOrgName():"",1);
                break;
            case "lawsStore": // 法规查询
                SearchMainActivity.launch(context,0);
                break;
            case "goldStore": // 金币商城
                intent = new Intent(context, StoreActivity.class);
                context.startActivity(intent);
                break;
            case "dailyTask": // 每日任务
                intent = new Intent(context, MyTaskActivity.class);
                intent.putExtra("from","homeRecommentFragment");
                context.startActivity(intent);
                break;
            // Opens the same screen with the same extra as dailyTask.
            case "newHandTask": // 新手任务
                intent = new Intent(context, MyTaskActivity.class);
                intent.putExtra("from","homeRecommentFragment");
                context.startActivity(intent);
                break;
            case "dailyClock": // 每日签到
                if (SessionFacade.isSignedIn()) {
                    SignInActivity.start(context);
                } else {
                    LoginUtils.startLogin(context);
                }
                break;
            case "noticeList": // 消息列表
                NewMessageActivity.start(context);
                break;
            case "noticeCenter": // 通知中心
                intent = new Intent(context, NewJMessageListActivity.class);
                context.startActivity(intent);
                break;
            case "myOrder": // 我的订单
                if (SessionFacade.isSignedIn()) {
                    MyOrderListActivity.start(context);
                } else {
                    // This key uses NavigationHelper.openLogin, while the other login branches use
                    // LoginUtils.startLogin.
                    NavigationHelper.openLogin(context);
                }
                break;
            case "continueEdu": // 继续教育
                intent = new Intent(context, ContinueEduHomeActivity.class);
                context.startActivity(intent);
                break;
            case "freeDocument": // 免费文档
                NewDataFreeClassifyActivity.start(context);
                break;
            case "bookShopIndex": // 书城
                intent = new Intent(context, BookCityActivity.class);
                context.startActivity(intent);
                break;
            case "shaking": // 摇一摇
                ShakeActivity.start(context);
                break;
            case "hotGoShop": // 爆款购
                // target and targetName pass through with the label "商城"; routeTarget type 4 opens
                // the same screen labelled "首页".
                MallDetailsActivity.start(context,target,targetName,0,"商城");
                break;

        }


    }

    /**
     * target_type 跳转类型：
        1 H5详情页
        2 不跳转
        3 金币商城链接或按 targetStrType 跳转
        4 首页商城
        5 公共H5页面
     * @param context
     * @param target_type
     * @param targetStrType
     * @param h5Url
     * @param h5Title
     * @param h5Thumbnail
     * @param target
     * @param targetName
     * @param PHTitle
     * @param PHUrl
     */
    public static void routeTarget(Context context, String target_type, String targetStrType, String h5Url, String h5Title, String h5Thumbnail,
                                   String target, String targetName, String PHTitle, String PHUrl){
        // target_type must not be null; values other than 1 to 5 match no case and nothing
        // happens.
        switch (target_type){
            case "1":
                openH5Detail(context,h5Url,h5Title,h5Thumbnail);
                break;
            case "2":

                break;
            case "3":
                // Also requires a non-null targetStrType, since equals is called on it.
                if(targetStrType.equals("goldStore") &&(!EmptyChecker.isEmpty(h5Url)) && h5Url.contains("dbredirect=")){
                    // Example: "A?dbredirect=B" splits into "A?" and "B", and B is opened in the
                    // store. If the marker appears twice there are three parts and nothing opens.
                    // If it ends the string, split drops the trailing empty part, leaving one
                    // part, and nothing opens either.
                    String[] values = h5Url.split("dbredirect=");
                    if(values != null && values.length == 2){
                        String dbUrl = values[1];
                        if(!EmptyChecker.isEmpty(dbUrl)){
                            StoreActivity.start(context, dbUrl);
                        }
                    }
                } else {
                    routeJump(context, targetStrType, targetName, target);
                }
                break;
            case "4":
                MallDetailsActivity.start(context,target,targetName,0,"首页");
                break;
            case "5":
                // Type 5 uses the PH title and Url, not h5Title and h5Url.
                openPage(context,PHTitle,PHUrl);
                break;
        }
    }

    public static void openH5Detail(Context context,String h5Url,String h5Title,String h5Thumbnail){
        // hasShare is always true, and url, title and thumbnail are passed as given, even when
        // null.
        Intent intent = new Intent(context, PubH5DetailAcitivty.class);
        intent.putExtra("hasShare", true);
        intent.putExtra("url", h5Url);
        intent.putExtra("title", h5Title);
        intent.putExtra("thumbnail", h5Thumbnail);
        context.startActivity(intent);
    }
}

/*
 * Relay activity that the WeChat open SDK calls back into after a share or a login request.
 * onCreate builds and registers an IWXAPI from the wxappid config property and hands it the
 * launching intent; onNewIntent does the same for later intents, and the SDK then calls onReq or
 * onResp on this object. onResp turns share results into EventBus posts and login results into a
 * content-URI change notice plus a code posted under wx_login_code, then finishes. On Android 8.0
 * with a translucent window, orientation requests are dropped and the orientation is left
 * unlocked.
 */
package com.obdera.accmobile.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.obdera.accmobile.R;
import com.obdera.framework.util.ToastUtil;
import com.obdera.accmobile.home.entity.ShareEvent;
import com.obdera.baseui.share.ShareEvent2;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ConfigManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.simple.eventbus.EventBus;

/**
 * 描述: 微信信息处理的中转页面
 * 主要类: WXEntryActivity
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    // IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI wxApi;

    /**
     * Notified for every non-share response, so observers registered on this URI learn that a
     * login result has arrived; public and static so they can register the same URI.
     */
    public static Uri callbackUri = Uri.parse("content://accProvider/observer/wxcallback");

    private void handleAuthIntent(Intent intent) {
        SendAuth.Resp resp = new SendAuth.Resp(intent.getExtras());
        int code = resp.errCode;
    }

    /**
     * Reaches Activity's private mActivityInfo by reflection and sets its screenOrientation to
     * unspecified, clearing any orientation fixed for this activity. Returns true only when the
     * field was read and written; any reflection failure is printed and gives false.
     */
    private boolean unlockOrientation() {
        boolean result = false;
        try {
            Field f = Activity.class.getDeclaredField("mActivityInfo");
            f.setAccessible(true);

            ActivityInfo activityInfo = (ActivityInfo) f.get(this);
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            f.setAccessible(false);

            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Asks the framework whether this activity's theme is translucent or floating. It reads the
     * internal Window styleable id array by reflection, resolves those attributes against the
     * current theme, and passes the TypedArray to the static ActivityInfo.isTranslucentOrFloating.
     * Any failure, such as the class or method being absent, is printed and gives false.
     */
    private boolean isTranslucent() {
        boolean result = false;
        try {
            int[] ids;
            Class<?> styleable = Class.forName("com.android.internal.R$styleable");
            Field windowF = styleable.getField("Window");
            ids = (int[]) windowF.get(null);
            TypedArray ta = obtainStyledAttributes(ids);
            try {
                Method getWindowIsTranslucent = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
                getWindowIsTranslucent.setAccessible(true);
                result = (Boolean) getWindowIsTranslucent.invoke(null, ta);
                getWindowIsTranslucent.setAccessible(false);
            } finally {
                // The TypedArray is recycled even when the reflective call throws.
                ta.recycle();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        try {
            // Android 8.0 上透明界面解除方向锁定
            if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.O) && isTranslucent()) {
                unlockOrientation();
            }
            // The unlock has to come before super.onCreate, where Android 8.0 checks the requested
            // orientation of translucent activities.
            super.onCreate(saveInstanceState);
            // The API is created and registered only once per instance, with the same wxappid
            // value for both calls.
            if (wxApi == null) {
                wxApi = WXAPIFactory.createWXAPI(this, ConfigManager.getInstance().getProperties().getProperty("wxappid"), false);
                // 将该app注册到微信
                wxApi.registerApp(ConfigManager.getInstance().getProperties().getProperty("wxappid"));
            }
            // handleIntent calls onReq or onResp on this activity, and onResp can finish it.
            wxApi.handleIntent(getIntent(), this);
            //处理授权回来的数据和信息
            handleAuthIntent(getIntent());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            setIntent(intent);
            // wxApi is the instance made in onCreate; if making it failed, the exception thrown
            // here is caught and printed.
            wxApi.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests from WeChat are only logged; every branch of the switch does nothing.
        Log.e("weibo", baseReq.toString());
        switch (baseReq.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                break;
            default:
                break;
        }
    }


    /**
     * 可以接受微信端发来的信息，主要是通过该接口接受登录验证返回的code
     */
    @Override
    public void onResp(BaseResp baseResp) {
        // Share responses are handled apart: they never notify callbackUri and never post to
        // wx_login_code.
        if (baseResp instanceof SendMessageToWX.Resp) {
            // A failed send posts ShareEvent2("1", "0") under JS_SHARE; success posts a ShareEvent
            // under share_wechart_success and then ShareEvent2("1", "1"). Any other code, such as
            // a cancel, posts nothing but still finishes.
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_SENT_FAILED:
                    EventBus.getDefault().post(new ShareEvent2("1", "0"), "JS_SHARE");
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    EventBus.getDefault().post(new ShareEvent(
                            "shareSuccess"), "share_wechart_success");
                    EventBus.getDefault().post(new ShareEvent2("1", "1"), "JS_SHARE");
                    break;
                default:
            }
            finish();
            return;
        }
        // The notice goes out for every non-share response, whatever its errCode, before any
        // result is posted.
        getContentResolver().notifyChange(callbackUri, null);
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // The cast expects a login response; if baseResp is of another type, the
                // ClassCastException is printed and no code is posted.
                try {
                    //用户同意授权后得到微信授权返回的code
                    String code = ((SendAuth.Resp) baseResp).code;
                    EventBus.getDefault().post(code, "wx_login_code");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                // A user cancel shows a toast and posts nothing under wx_login_code, unlike the
                // default branch.
                ToastUtil.showToast(this.getApplicationContext(), getResources().getString(R.string.wx_share_canceled));
                break;
            default:
                // 授权失败，发送空的code
                EventBus.getDefault().post("", "wx_login_code");
                break;
        }
        // Logged only for non-share responses; share responses have already returned.
        Logger.info("WXEntryActivity--微信回调消息", "code" + baseResp.errCode + "result0");
        finish();
    }

    /**
     * On Android 8.0 with a translucent theme, every orientation request is dropped, in line with
     * the unlock done in onCreate; otherwise it goes to the platform. Each call repeats the
     * reflective translucency check, and exceptions are printed, not thrown.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        try {
            if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.O) && isTranslucent()) {
                return;
            }
            super.setRequestedOrientation(requestedOrientation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

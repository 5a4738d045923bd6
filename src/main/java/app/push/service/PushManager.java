/*
 * Wraps the push SDK: starting, stopping and resuming the service, registering an alias with tags,
 * and limiting delivery to a range of hours. One shared instance is created eagerly. It keeps the
 * last context, alias and tags, and the retry counter that AliasTagCallback reads and updates when
 * it resends after a timeout.
 */
package app.push.service;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

public class PushManager {

    /**
     * Shared with AliasTagCallback in the same package, which increments it on each retry and
     * resets it to 0.
     */
    protected int retryCount;
    private String alias;
    private Set<String> tags;
    private static PushManager instance = new PushManager();
    Context context;
    private TagAliasCallback aliasCallback = new AliasCallback(this);
    private TagAliasCallback tagCallback = new TagCallback(this);
    private TagAliasCallback aliasTagCallback = new AliasTagCallback(this);

    public PushManager() {
    }

    public void stopPush(Context context) {
        JPushInterface.stopPush(context);
    }

    /**
     * Starts receiving pushes again after {@link #stopPush(Context)}: the SDK's init starts its
     * push service again.
     */
    public void resumePush(Context context) {
        JPushInterface.init(context);
    }

    public static PushManager getInstance() {
        return instance;
    }

    public void setAliasAndTags(Context context, String alias, Set<String> tags) {
        // A null context leaves the stored values unchanged, so AliasTagCallback's retry keeps
        // using the last non-null context.
        if (context != null) {
            this.context = context;
            this.alias = alias;
            this.tags = tags;
        }
        Log.i("test", "alias=" + alias);
        JPushInterface.filterValidTags(tags);
        JPushInterface.setAliasAndTags(context, alias, tags, aliasTagCallback);
    }

    /**
     * 初始化极光推送SDK
     */
    public void init(Context context) {
        JPushInterface.init(context);// 初始化sdk
        Log.v("JPUSH", "jpush is start");
    }

    /**
     * 设置推送时间
     * startHour、endHour 表示开始接收时间和结束接收时间，取值范围0-23。
     */
    public void setPushTime(Context context, int startHour, int endHour) {
        // Both hours must lie in 0 to 23; their order is not checked, so a start of 22 and an end
        // of 6 pass.
        if (startHour < 0 || startHour > 23 || endHour < 0 || endHour > 23) {
            throw new RuntimeException("set push time fail.cause startHour or endHour out of range.");
        }
        if (context == null) {
            throw new RuntimeException("set push time fail.cause context is null.");
        }
        Set<Integer> days = null;
        JPushInterface.setPushTime(context, days, startHour, endHour);
    }
}

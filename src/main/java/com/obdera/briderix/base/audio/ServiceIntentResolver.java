package com.obdera.briderix.base.audio;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

public class ServiceIntentResolver {

    /**
     * 将启动服务的隐式 Intent 转换为显式 Intent
     *
     * @param context
     * @param implicitIntent
     * @return 显式 Intent，找不到对应服务时返回 null
     */
    public static Intent toExplicitIntent(Context context, Intent implicitIntent) {

        // Flag 0 requests no extra resolve info; only the first matching service is used.
        ResolveInfo resolveInfo = context.getPackageManager().resolveService(implicitIntent, 0);

        if (resolveInfo == null) {
            return null;
        }


        // Get component info and create ComponentName
        String packageName = resolveInfo.serviceInfo.packageName;
        String className = resolveInfo.serviceInfo.name;
        ComponentName component = new ComponentName(packageName, className);

        // Create a new intent. Use the old one for extras and such reuse
        Intent explicitIntent = new Intent(implicitIntent);
        // Set the component to be explicit
        explicitIntent.setComponent(component);

        return explicitIntent;
    }

}

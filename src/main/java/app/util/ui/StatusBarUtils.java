/*
 * Switches the status bar to dark icons and text. Flyme and MIUI get their vendor window flags
 * through reflection. Other systems get the standard light-status-bar flag, but only on Android
 * 6.0 or later and only when the brand does not contain "oppo" or "vivo". The vendor setters
 * return a boolean and give false when reflection fails.
 */
package app.util.ui;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtils {
    public static boolean supportsDarkStatusBar(){
        // The brand match is case-sensitive, so only brands containing the lowercase text are
        // excluded.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M&&!Build.BRAND.contains("oppo")&&!Build.BRAND.contains("vivo");
    }

    public static void setDarkStatusBar(Activity activity){
        // Flyme is checked first, then MIUI. Only other ROM types fall through to the API-level
        // and brand check.
        if (RomUtils.getRomType().equals("sys_flyme")) {
            setMeizuStatusBarDark(activity, true);
        }else if(RomUtils.getRomType().equals("sys_miui")){
            setMiuiStatusBarDark(activity, true);
        }
        else if(supportsDarkStatusBar()){
            setLightStatusBar(activity);
        }

    }
    //设置状态栏黑色字体
    public static void setLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final View decorView=activity.getWindow().getDecorView();
            // Replaces any system UI visibility flags already set on the decor view with just
            // these two.
            int option= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR| View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
        }
    }

    //设置状态栏为深色
    public static boolean setMeizuStatusBarDark(Activity activity, boolean dark) {
        boolean result = false;
        if (activity != null) {
            try {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                // Both the static flag bit and the per-window meizuFlags field are looked up on
                // LayoutParams by name. If either is missing, the exception is caught and false is
                // returned.
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                // When dark is true the bit is ORed in, otherwise it is cleared, and other flags
                // are left as they were. The attributes must be set back on the window to take
                // effect.
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                activity.getWindow().setAttributes(lp);
                result = true;
            } catch (Exception e) {
                return  false;
            }
        }
        return result;
    }
    //MIUI下把状态栏字体颜色修改成黑色
    public static  boolean setMiuiStatusBarDark(Activity activity,boolean darkmode){
        // Unlike the Meizu setter, there is no null check on activity here, so a null activity
        // throws NullPointerException.
        Window window = activity.getWindow();
        if (window != null){
            Class cls = window.getClass();
            try {
                Class miuilayoutpa = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                // The field is static, so the object passed to getInt is ignored.
                int darkmodetype = miuilayoutpa.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(miuilayoutpa);
                Method exmethod = cls.getMethod("setExtraFlags",int.class,int.class);
                if (darkmode){
                    exmethod.invoke(window,darkmodetype,darkmodetype);//状态字体变暗
                }else{
                    exmethod.invoke(window,0,darkmodetype);//状态字体变亮
                }

            }catch (Exception e){
                return  false;
            }

            // Also applies the standard flags on Android 6.0 and later. Errors here are ignored,
            // and true is still returned because the MIUI flag was already applied.
            try {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    if(darkmode){
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR|View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    }else{
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    }
                }
            }catch (Exception e){
            }
            // Reached only if the reflective setExtraFlags call succeeded.
            return  true;
        }
        return  false;
    }

}

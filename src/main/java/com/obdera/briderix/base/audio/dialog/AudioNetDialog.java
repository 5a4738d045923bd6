/*
 * Singleton overlay dialog that warns about playing without wifi and offers once and always
 * choices. The first getInstance call builds it with its context, and later calls return that
 * instance whatever context they pass. show fills window params that center a 270 dp wide overlay,
 * then queues adding dialogLayout, not the dialog itself, on a main-looper handler; dismiss queues
 * its removal. Both buttons dismiss the dialog and call playPrevious, and the always button also
 * stores the off-wifi setting.
 */
package com.obdera.briderix.base.audio.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;

import app.player.ColorRes;
import app.resource3.StringRes;
import com.obdera.briderix.util.PlayerUtil;
import com.obdera.briderix.widget.dialog.DialogLayout;

public class AudioNetDialog extends LinearLayout {
    /**
     * volatile makes the instance written inside the synchronized block visible, fully built, to
     * threads that skip the lock.
     */
    private static volatile AudioNetDialog instance=null;
    protected Context context;
    protected WindowManager windowManager;
    protected WindowManager.LayoutParams layoutParams;
    DialogLayout dialogLayout;
    /**
     * Bound to the main looper, so the window add and remove run on the UI thread whichever thread
     * calls show or dismiss.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private AudioNetDialog(Context context) {
        super(context);
        init(context);
    }

    /**
     * Later calls ignore their context argument; the dialog keeps the context of the first call.
     */
    public static AudioNetDialog getInstance(Context context){
        // 先检查实例是否存在，如果不存在才进入下面的同步块
        if (instance == null) {
            // 同步块，线程安全的创建实例
            synchronized (AudioNetDialog.class) {
                // 再次检查实例是否存在，如果不存在才真的创建实例
                if (instance == null) {
                    instance = new AudioNetDialog(context);
                }
            }
        }
        return instance;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void bindViews(Context context){
        // The right button is the once choice in the main color, the left the always choice in
        // dark text.
        dialogLayout.messageText.setText(getResources().getString(StringRes.briderix_video_not_wifi));
        dialogLayout.rightButton.setText(getResources().getString(StringRes.briderix_video_wifi_once));
        dialogLayout.rightButton.setTextColor(ContextCompat.getColor(context, ColorRes.briderix_main_color));
        dialogLayout.leftButton.setText(getResources().getString(StringRes.briderix_video_wifi_always));
        dialogLayout.leftButton.setTextColor(ContextCompat.getColor(context, ColorRes.briderix_font_color_222222));
        dialogLayout.rightButton.setOnClickListener(new OnceClickListener(this));
        dialogLayout.leftButton.setOnClickListener(new AlwaysClickListener(this));
    }
    protected void init(Context context){
        this.context = context;
        // dialogLayout must exist before bindViews, which writes into its message text and
        // buttons.
        dialogLayout = new DialogLayout(this.context);
        // 窗口设置可点击
        setFocusable(true);
        setFocusableInTouchMode(true);
        bindViews(context);
    }
    public void dismiss(){
        if(handler==null){
            return;
        }
        handler.post(new RemoveDialogViewRunnable(this));
    }
    public void show(){
        // windowManager is only set here, so the add and remove runnables skip until show has run
        // once.
        layoutParams = new WindowManager.LayoutParams();
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Android O and later require the application overlay type for windows over other apps;
        // older versions use the system alert type.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        layoutParams.format = PixelFormat.RGBA_8888;// 设置悬浮窗口透明
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;// 设置不获取焦点
        layoutParams.gravity = Gravity.CENTER;// 悬浮窗坐标计算起始位置：屏幕中心
        layoutParams.width= PlayerUtil.dpToPx(context,270);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.x=PlayerUtil.dpToPx(context,0);
        layoutParams.y=PlayerUtil.dpToPx(context,0);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#dd000000")));

        if(handler==null){
            return;
        }
        // The add runnable skips when dialogLayout already has a parent, so repeated show calls do
        // not add it twice.
        handler.post(new AddDialogViewRunnable(this));
    }

}

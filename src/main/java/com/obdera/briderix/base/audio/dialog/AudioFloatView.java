/*
 * Floating player bubble built on FloatView: it inflates a layout with flag, play and close icons
 * into the container, lets the user drag the window, and turns short taps into actions. The icon
 * listeners only record which icon was touched in touchAction and return false without consuming
 * the event, leaving the drag and release to the container's listener. On release with less than
 * 10 px of movement it opens the jump-path activity, toggles playback, or closes the bubble and
 * stops the service. updatePlayState and setLoading post their view changes to the views as
 * runnables.
 */
package com.obdera.briderix.base.audio.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.player.DrawableIds;
import app.player.IdRes;
import app.player.LayoutRes;
import com.obdera.briderix.base.audio.AudioServiceManager;
import com.obdera.briderix.base.audio.BaseAudioService;
import com.obdera.briderix.util.PlayerUtil;

public class AudioFloatView extends FloatView implements OnTouchListener{
    // 触摸窗口的过程（交互过程：手指按下触摸窗口、手指移动（拖动）窗口、手指弹起离开窗口）

    private int touchDownX;
    /**
     * Window origin and finger position are captured at ACTION_DOWN, and each move is applied as
     * an offset from them instead of being accumulated.
     */
    private int touchDownY;
    private int windowStartX;
    private int windowStartY;
    protected int touchAction=0;//1为flag点击,2为play点击.3为关闭点击
    /**
     * Finger offset since ACTION_DOWN, zeroed on every down so a tap after a drag is not mistaken
     * for a drag.
     */
    private int deltaX=0;
    private int deltaY=0;


    public AudioFloatView(Context context) {
        // super(context) runs FloatView.init, which creates container; initView adds to it, so it
        // must come after.
        super(context);
        initView(context);
    }

    /**
     * newState 2 collapses the bubble to 80 dp and PlayIconRunnable shows the pause icon; any
     * other state expands it to 120 dp and shows the start icon.
     */
    public void updatePlayState(int newState,int oldState){
        if (newState == 2) {
            collapse();
        }else{
            expand();
        }
        if(playView!=null){
            playView.post(new PlayIconRunnable(this,newState));
        }

    }
    protected View rootView;
    protected ImageView flagView,playView,closeView;
    @SuppressLint("ClickableViewAccessibility")
    public void initView(Context context){
        // Added to container with match-parent LinearLayout params, which expand and collapse
        // later cast back to LinearLayout.LayoutParams.
        rootView = View.inflate(context,getLayoutId(),null);
        container.addView(rootView,new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        flagView = (ImageView)rootView.findViewById(IdRes.briderix_audio_float_flag);
        playView = (ImageView)rootView.findViewById(IdRes.briderix_audio_float_play);
        closeView = (ImageView)rootView.findViewById(IdRes.briderix_audio_float_close);
        flagView.setMaxWidth(PlayerUtil.dpToPx(context,20));
        flagView.setMaxHeight(PlayerUtil.dpToPx(context,20));
        // All four views share this listener, and onTouch tells them apart by view id.
        closeView.setOnTouchListener(this);
        container.setOnTouchListener(this);
        flagView.setOnTouchListener(this);
        playView.setOnTouchListener(this);
        // Starts narrow with the close button hidden.
        collapse();
    }
    public void expand(){
        // params is the object rootView already holds; the posted runnable passes it back through
        // setLayoutParams so the new width is laid out, and also shows the close button.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)rootView.getLayoutParams();
        int width= PlayerUtil.dpToPx(context,120);
        params.width = width;
        rootView.post(new ExpandFloatRunnable(this,params));

    }

    public void collapse(){
        // Same params object, set to 80 dp; the posted runnable applies it and hides the close
        // button.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)rootView.getLayoutParams();
        int width= PlayerUtil.dpToPx(context,80);
        params.width = width;
        rootView.post(new CollapseFloatRunnable(this,params));
    }

    public int getLayoutId(){
        return LayoutRes.briderix_audio_float_layout;
    }
    /**
     * 1.手指按下触摸窗口
     * 2.手指移动（拖动）窗口
     * 3.手指弹起离开窗口
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Icon touches only record the target and return false; the container's handling of the
        // same gesture decides whether it was a tap.
        if(view.getId()== IdRes.briderix_audio_float_flag){
            touchAction=1;
            return false;
        }
        if(view.getId()== IdRes.briderix_audio_float_play){
            touchAction=2;
            return false;
        }
        if(view.getId()== IdRes.briderix_audio_float_close){
            touchAction=3;
            return false;
        }
        switch (event.getAction()) {
            // 手指按下事件控制
            case MotionEvent.ACTION_DOWN:
                // 1.获取手指自动坐标
                touchDownX = (int) event.getRawX();
                touchDownY = (int) event.getRawY();

                // 2.获取窗口当前位置
                windowStartX = layoutParams.x;
                windowStartY = layoutParams.y;
                deltaX=0;
                deltaY=0;

                break;
            // 手指移动事件的处理
            case MotionEvent.ACTION_MOVE:
                // 3.获取手指移动坐标
                deltaX = ((int) event.getRawX()) - touchDownX;
                deltaY = ((int) event.getRawY()) - touchDownY;


                // 4.更改窗口所在位置坐标
                layoutParams.x = windowStartX + deltaX;
                layoutParams.y = windowStartY - deltaY;

                // 5.通知系统按照最新的坐标刷新窗口
                windowManager.updateViewLayout(container, layoutParams); // 更改窗口位置
                break;
            case MotionEvent.ACTION_UP:
                // A release counts as a tap only when both offsets are under 10 px: deltaX 4 and
                // deltaY -7 is a tap, while deltaX 12 is a drag and fires nothing.
                if(Math.abs(deltaX)<10&&Math.abs(deltaY)<10){
                    if(touchAction==1){//点击
                        try{
                            // An empty jump path gives no target, and any failure starting the
                            // activity is printed and swallowed.
                            if(!TextUtils.isEmpty(AudioServiceManager.getJumpPath())){
                                Intent intent = new Intent(AudioServiceManager.getJumpPath());
                                intent.putExtra("action_jump_extra", true);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                if(getContext()!=null){
                                    getContext().startActivity(intent);
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                    else if(touchAction==2){//点击播放按钮
                        BaseAudioService.sendCommand(context, "CMD_START_PAUSE");
                    }
                    else if(touchAction==3){//点击关闭按钮
                        // dismiss only queues the removal on the main looper, so the window is
                        // removed after stopService has been called.
                        dismiss();
                        AudioServiceManager.getInstance().stopService(getContext());
                    }

                }
                // Cleared on every release so a later touch on the container alone does not reuse
                // the last icon's action.
                touchAction=0;

                break;
            default:
                break;
        }

        // Consuming the container's events keeps MOVE and UP arriving after ACTION_DOWN.
        return true;
    }

    /**
     * Shows and starts the animated loading drawable on the flag, or restores the default icon;
     * does nothing before initView has found the flag view.
     */
    public void setLoading(boolean isStart) {
        
        if (flagView == null) {
            return;
        }
        if (isStart) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), DrawableIds.briderix_audio_float_loading);
            flagView.post(new LoadingIconRunnable(this,drawable));
            
        } else {
            flagView.post(new ResetIconRunnable(this));

        }
        
    }
}

/*
 * Main-thread removal of container from the window; it runs only when container is attached and
 * show has set the window manager.
 */
package com.obdera.briderix.base.audio.dialog;

class RemoveFloatViewRunnable implements Runnable {
    final FloatView floatView;

    RemoveFloatViewRunnable(FloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void run() {
        if(floatView.container!=null&&floatView.container.getParent()!=null&&floatView.windowManager!=null){
            floatView.windowManager.removeView(floatView.container);// 把悬浮窗从手机窗口中移除
        }
    }
}

/*
 * Main-thread step of FloatView.show that adds container to the window, using the manager and
 * params show prepared.
 */
package com.obdera.briderix.base.audio.dialog;

class AddFloatViewRunnable implements Runnable {
    final FloatView floatView;
    AddFloatViewRunnable(FloatView view) {
        this.floatView = view;
    }

    @Override
    public void run() {
        // Skips when container already has a parent or show has not set the window manager, so a
        // repeated show adds nothing.
        if(floatView.container!=null&&floatView.container.getParent()==null&&floatView.windowManager!=null){
            floatView.windowManager.addView(floatView.container, floatView.layoutParams);// 把悬浮窗放进手机窗口中
        }
    }
}

/*
 * Main-thread step of AudioNetDialog.show that puts dialogLayout into the window, using the
 * manager and params that show set up.
 */
package com.obdera.briderix.base.audio.dialog;

class AddDialogViewRunnable implements Runnable {
    final AudioNetDialog dialog;
    AddDialogViewRunnable(AudioNetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // A parent means the layout is already attached, and a null manager means show has not
        // run, so either case skips the add.
        if(dialog.dialogLayout!=null&&dialog.dialogLayout.getParent()==null&&dialog.windowManager!=null){
            dialog.windowManager.addView(dialog.dialogLayout, dialog.layoutParams);// 把悬浮窗放进手机窗口中
        }
    }
}

/*
 * Main-thread removal of dialogLayout from the window; it runs only when the layout has a parent
 * and show has set the manager, so repeated dismiss calls do nothing.
 */
package com.obdera.briderix.base.audio.dialog;

class RemoveDialogViewRunnable implements Runnable {
    final AudioNetDialog dialog;
    RemoveDialogViewRunnable(AudioNetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if(dialog.dialogLayout!=null&&dialog.dialogLayout.getParent()!=null&&dialog.windowManager!=null){
            dialog.windowManager.removeView(dialog.dialogLayout);
        }
    }
}

package com.obdera.accmobile.app.ui.widget;

/**
 * Adds the share items to {@link CustomShareView} once its container has been laid out.
 */
class AddItemsRunnable implements Runnable {

    final CustomShareView view;

    AddItemsRunnable(CustomShareView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.addItems();
    }
}

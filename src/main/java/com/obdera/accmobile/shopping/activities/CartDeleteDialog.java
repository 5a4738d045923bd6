/*
 * Confirmation dialog for deleting cart items, built with the number of selected items. Confirming
 * calls deleteSelectedCourses on the cart activity, which it reaches through the bottom-button
 * listener.
 */
package com.obdera.accmobile.shopping.activities;

import android.content.Context;

import com.obdera.accmobile.shopping.view.DeleteConfirmDialog;

class CartDeleteDialog
        extends DeleteConfirmDialog {

    final CartBottomClickListener clickListener;

    CartDeleteDialog(CartBottomClickListener clickListener, Context context,
                     int selectedCount) {

        super(context, selectedCount);

        this.clickListener = clickListener;
    }

    @Override
    public void onConfirm() {
        clickListener.activity.deleteSelectedCourses();
    }

}

/*
 * Handles a tap on a BookListAdapter row title: it reports the product, flips the row's checked
 * flag, rebinds the row and notifies the adapter's listener.
 */
package com.obdera.accmobile.adapter2;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.coursefree.activity.ChooseClassBuyActivity;

/** Toggles a book's checked state and passes it on to ChooseClassBuyActivity. */
class CourseBuyClickListener implements View.OnClickListener {
  final BookListAdapter owner;
  final double price;
  final String productId;
  final int position;

  CourseBuyClickListener(BookListAdapter owner, double price, String productId, int position) {
    this.owner = owner;
    this.price = price;
    this.productId = productId;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    EventTracker.onClick(v);
    // A positive price selects the product with false, and a zero or negative price with true; the
    // id may be null for rows that are neither book type.
    if (price > 0) {
      ChooseClassBuyActivity.selectProduct(productId, false);
    } else {
      ChooseClassBuyActivity.selectProduct(productId, true);
    }
    if (owner.isChecked(position)) {
      owner.setChecked(position, false);
    } else {
      owner.setChecked(position, true);
    }
    // Rebinding makes bindItem apply the new style.
    owner.notifyItemChanged(position);

    if (owner.itemClickListener2 != null) {
      owner.itemClickListener2.handle(owner.checkedStates);
    }
  }
}

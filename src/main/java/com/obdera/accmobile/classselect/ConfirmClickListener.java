/*
 * Confirm-button handler for the class dialog. It passes selectedBeans to the callback only when a
 * callback is set and at least one class is chosen. It then always tries to dismiss the dialog,
 * printing any exception the dismiss throws.
 */
package com.obdera.accmobile.classselect;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ConfirmClickListener
  implements View.OnClickListener
{
  final ClassSelectDialog dialog;

  ConfirmClickListener(ClassSelectDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view)
  {
    EventTracker.onClick(view);
    if ((this.dialog.selectCallback != null) && (this.dialog.selectedBeans != null) && (this.dialog.selectedBeans.size() > 0))
      this.dialog.selectCallback.onClassListLoaded(this.dialog.selectedBeans);
    try
    {
      this.dialog.dismiss();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}

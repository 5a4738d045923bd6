/*
 * Runs after the popup's delayed post and hands the popup's current selectedBeans to its callback,
 * skipping the call when no callback is set or nothing is selected.
 */
package com.obdera.accmobile.classselect;

class DelayedSelectRunnable
  implements Runnable
{
  final PopupItemClickListener listener;

  DelayedSelectRunnable(PopupItemClickListener listener)
  {
    this.listener = listener;
  }

  @Override
  public void run()
  {
    if ((this.listener.popup.selectCallback != null) && (this.listener.popup.selectedBeans != null) && (this.listener.popup.selectedBeans.size() > 0))
      this.listener.popup.selectCallback.onClassListLoaded(this.listener.popup.selectedBeans);
  }
}

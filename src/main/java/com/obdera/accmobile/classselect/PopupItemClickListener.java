/*
 * Item-click handler for the class popup that mirrors the dialog's listener. Each tap flips the
 * selection of every entry whose class name equals the tapped one and updates the popup's
 * selectedBeans. It then refreshes the adapter and schedules a report to selectCallback.
 */
package com.obdera.accmobile.classselect;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.notice.entity.ClassBean;

class PopupItemClickListener
  implements AdapterView.OnItemClickListener
{
  final ClassSelectPopup popup;

  PopupItemClickListener(ClassSelectPopup popup)
  {
    this.popup = popup;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    EventTracker.logItemClick(this, parent, view, position, id);
    ClassBean clickedBean = (ClassBean)parent.getItemAtPosition(position);
    // If the tapped entry was selected, all same-named entries are cleared and removed from
    // selectedBeans; otherwise all of them are set and added.
    if (clickedBean.isSelected())
    {
      int k = 0;
      while (k < this.popup.classBeans.size())
      {
        ClassBean bean = this.popup.classBeans.get(k);
        // Value comparison of names.
        if (TextUtils.equals(clickedBean.getClassName(), bean.getClassName()))
        {
          bean.setSelected(false);
          this.popup.selectedBeans.remove(bean);
        }
        k++;
      }
    }
    else
    {
      int i = 0;
      while (i < this.popup.classBeans.size())
      {
        ClassBean bean = this.popup.classBeans.get(i);
        if (TextUtils.equals(clickedBean.getClassName(), bean.getClassName()))
        {
          bean.setSelected(true);
          this.popup.selectedBeans.add(bean);
        }
        i++;
      }
    }
    // After this refresh, the Handler is created on the thread running onItemClick, which is the
    // UI thread. The runnable therefore runs there 200 ms later and reads selectedBeans as they
    // stand at that moment, including changes from any further taps.
    this.popup.adapter.updateClasses(this.popup.classBeans);
    // report the selection after a short delay
    new Handler().postDelayed(new DelayedSelectRunnable(this), 200L);
  }
}

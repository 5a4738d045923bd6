/*
 * Handles taps in the class-selection dialog's list. Each tap flips the selected state of every
 * entry that shares the tapped entry's class name, and keeps the dialog's selectedBeans in step.
 * It then refreshes the adapter from the dialog's classBeans. All of this state lives in the
 * dialog's package-private fields, which this listener changes directly.
 */
package com.obdera.accmobile.classselect;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.notice.entity.ClassBean;

class ClassItemClickListener
  implements AdapterView.OnItemClickListener
{
  final ClassSelectDialog dialog;

  ClassItemClickListener(ClassSelectDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    EventTracker.logItemClick(this, parent, view, position, id);
    ClassBean clickedBean = (ClassBean)parent.getItemAtPosition(position);
    // The tapped entry's current state decides the direction, and every same-named entry gets the
    // opposite state. For example, two unselected entries named "Math" both become selected and
    // both are added to selectedBeans.
    if (clickedBean.isSelected())
    {
      int k = 0;
      while (k < this.dialog.classBeans.size())
      {
        ClassBean bean = this.dialog.classBeans.get(k);
        // Names are compared by value, so equal strings from different instances match.
        if (TextUtils.equals(clickedBean.getClassName(), bean.getClassName()))
        {
          bean.setSelected(false);
          this.dialog.selectedBeans.remove(bean);
        }
        k++;
      }
    }
    else
    {
      int i = 0;
      while (i < this.dialog.classBeans.size())
      {
        ClassBean bean = this.dialog.classBeans.get(i);
        if (TextUtils.equals(clickedBean.getClassName(), bean.getClassName()))
        {
          bean.setSelected(true);
          this.dialog.selectedBeans.add(bean);
        }
        i++;
      }
    }
    this.dialog.adapter.updateClasses(this.dialog.classBeans);
  }
}

/*
 * Full-width dialog pinned to the bottom of the screen that lists classes for multiple selection
 * and hands the chosen ones to a callback when the confirm button is pressed. The list can be
 * supplied before or after the window is set up: setClassBeans only stores it while the list view
 * is absent, and configureWindow reapplies the stored list once the views exist. The item and
 * confirm listeners read and write the package-private adapter, classBeans, selectedBeans and
 * selectCallback fields.
 */
package com.obdera.accmobile.classselect;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.obdera.accmobile.faq.ui.widget.BaseFaqDialog;
import com.obdera.accmobile.view.adapter.ClassListAdapter;
import com.obdera.accmobile.view.callback.ClassSelectCallback;
import com.obdera.accmobile.notice.entity.ClassBean;
import com.obdera.webcast.R;

import java.util.ArrayList;
import java.util.List;

public class ClassSelectDialog extends BaseFaqDialog
{
  ClassListAdapter adapter;
  List<ClassBean> classBeans = new ArrayList();
  private TextView confirmButton;
  private Context context;
  private ListView listView;
  ClassSelectCallback selectCallback;
  List<ClassBean> selectedBeans = new ArrayList();

  public ClassSelectDialog(Context context, int theme)
  {
    super(context, theme);
    this.context = context;
  }

  private void bindListeners()
  {
    this.confirmButton.setOnClickListener(new ConfirmClickListener(this));
  }

  /**
   * findViewById only finds these views after the dialog_class_select layout has been installed,
   * as setupContentView does.
   */
  private void initViews()
  {
    this.listView = ((ListView)findViewById(R.id.listview));
    this.confirmButton = ((TextView)findViewById(R.id.confirm_button));
  }

  @Override
  public void configureWindow()
  {
    Window window = getWindow();
    int width = window.getWindowManager().getDefaultDisplay().getWidth();
    WindowManager.LayoutParams layoutParams = window.getAttributes();
    // Stretches the window to the full display width, and the bottom gravity pins it there.
    layoutParams.width = width;
    window.setAttributes(layoutParams);
    window.setGravity(Gravity.BOTTOM);
    window.setWindowAnimations(R.style.bottom_dialog_animation);
    // The views must be looked up before the wiring below, because that wiring dereferences
    // confirmButton and listView.
    initViews();
    bindListeners();
    setClassBeans(this.classBeans);
    setCanceledOnTouchOutside(true);
  }

  /**
   * Whenever the list view exists, each call builds a new adapter and a new item listener over the
   * given list, and selectedBeans is left unchanged.
   */
  public void setClassBeans(List<ClassBean> classBeans)
  {
    this.classBeans = classBeans;
    if (this.listView != null)
    {
      this.adapter = new ClassListAdapter(this.context, this.classBeans);
      this.listView.setAdapter(this.adapter);
      this.listView.setOnItemClickListener(new ClassItemClickListener(this));
    }
  }

  public void setSelectCallback(ClassSelectCallback selectCallback)
  {
    this.selectCallback = selectCallback;
  }

  @Override
  public void setupContentView()
  {
    setContentView(R.layout.dialog_class_select);
  }
}

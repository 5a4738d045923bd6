/*
 * Full-screen popup version of the class picker. The constructor inflates popup_class_select,
 * binds a ClassListAdapter over the caller's list and installs a PopupItemClickListener. That
 * listener toggles entries in classBeans and selectedBeans and reports them to selectCallback
 * after each tap. The caller's list is stored by reference, so the selection flags set by taps
 * land on the caller's own ClassBean objects.
 */
package com.obdera.accmobile.classselect;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.obdera.accmobile.view.adapter.ClassListAdapter;
import com.obdera.accmobile.view.callback.ClassSelectCallback;
import com.obdera.accmobile.notice.entity.ClassBean;
import com.obdera.webcast.R;

import java.util.ArrayList;
import java.util.List;

public class ClassSelectPopup extends PopupWindow
{
  ClassListAdapter adapter;
  List<ClassBean> classBeans = new ArrayList();
  private View contentView;
  private Context context;
  private LinearLayout bottomLayout;
  private ListView listView;
  /**
   * Field initializers run right after super(context) and before the constructor body, so this
   * listener already exists when it is attached to the list view.
   */
  private AdapterView.OnItemClickListener itemClickListener = new PopupItemClickListener(this);
  ClassSelectCallback selectCallback;
  List<ClassBean> selectedBeans = new ArrayList();

  public ClassSelectPopup(Context context, List<ClassBean> classBeans, ClassSelectCallback selectCallback)
  {
    super(context);
    this.context = context;
    this.classBeans = classBeans;
    this.selectCallback = selectCallback;
    
    // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
    this.contentView = ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(R.layout.popup_class_select, null);
    this.listView = ((ListView)this.contentView.findViewById(R.id.listview));
    this.bottomLayout = ((LinearLayout)this.contentView.findViewById(R.id.dropListLayout));
    this.adapter = new ClassListAdapter(this.context, classBeans);
    this.listView.setAdapter(this.adapter);
    this.listView.setOnItemClickListener(this.itemClickListener);
    setContentView(this.contentView);
    setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    setAnimationStyle(R.style.AnimBottom);
    setBackgroundDrawable(new ColorDrawable(1140850688));
    setTouchable(true);
  }
}

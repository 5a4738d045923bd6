/*
 * A full-screen drop-down listing subjects over a mask; tapping the mask closes it. Tapping a row
 * marks that subject as chosen in the adapter, reports it to the RegionItemListener, and closes
 * the popup. The constructor inflates popup_subject and wires the mask, but the list stays empty
 * until bindAdapter builds a SubjectAdapter around the current choice. The type "user_of_listener"
 * widens the content area to full width on white; both the constructor and bindAdapter apply this.
 */
package com.obdera.accmobile.jijiao.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.adapter5.SubjectAdapter;
import com.obdera.accmobile.edu.request.RegionItemListener;
import com.obdera.accmobile.jijiao.entity.Subject;

import java.util.List;

public class SubjectPopupWindow extends PopupWindow {

    /**
     * 点击当前弹窗外的黑色区域隐藏弹窗
     */
    private class DismissClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // self is the enclosing popup, so this closes the whole window.
            self.dismiss();
        }
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes the subjects list given to the constructor, which is the same list
            // the adapter was built from.
            Subject subject = subjects.get(position);
            adapter.setChoice(subject);
            // The listener hears of the choice before the popup closes.
            listener.onItemSelect(subject);
            dismiss();
        }
    };
    RegionItemListener<Subject> listener;
    List<Subject> subjects;
    public SubjectAdapter adapter;
    private Context context;
    private View contentView;
    private ListView listView;
    private RelativeLayout maskLayout;
    private LinearLayout contentLayout; // 学科标题布局
    private String type;
    SubjectPopupWindow self = this;

    public SubjectPopupWindow(Context context, List<Subject> subjects, RegionItemListener<Subject> listener, String type) {
        this.type = type;
        this.listener = listener;
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popup_subject, null);
        listView = (ListView) contentView.findViewById(R.id.subject_list_view);
        maskLayout = (RelativeLayout) contentView.findViewById(R.id.mask_layout);
        contentLayout = (LinearLayout) contentView.findViewById(R.id.subject_content_layout);
        // type must not be null, or equals throws here.
        if (type.equals("user_of_listener")) {
            // 设置标题为全屏宽度
            contentLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            contentLayout.setBackgroundColor(Color.WHITE);
        }
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);// 设置弹出窗体的宽
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);// 设置弹出窗体的高
        // Colour 0 is fully transparent, so the look comes from the inflated mask and content.
        setBackgroundDrawable(new ColorDrawable(0));
        // Read when a row is clicked, so it has to hold the list the adapter shows.
        this.subjects = subjects;
        // 设置弹窗区域外点击可以关闭该弹窗
        setFocusable(true);
        setTouchable(true);
        // The mask fills the area outside the content, so tapping there dismisses the popup.
        maskLayout.setOnClickListener(new DismissClickListener());
    }

    public void bindAdapter(Subject location) {
        if (type.equals("user_of_listener")) {
            // 设置标题为全屏宽度
            contentLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            contentLayout.setBackgroundColor(Color.WHITE);
        }
        // Each call builds a new adapter, so calling again with another subject resets the
        // highlighted choice.
        adapter = new SubjectAdapter(context, location, subjects);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
    }

    /**
     * Android 7.0 及以上按锚点位置计算弹窗高度
     */
    @Override
    public void showAsDropDown(View anchor){
        // On API 24 and up, the height is set to the space between the anchor's bottom and the
        // bottom of the screen, so the popup starts below the anchor. Example: a 1920-pixel screen
        // with an anchor ending at 400 gives 1520.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        try{
            // Errors from showing are printed and swallowed, so they never reach the caller.
            super.showAsDropDown(anchor);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}

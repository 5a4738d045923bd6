/*
 * A drop-down popup that lists chapters. The constructor inflates popup_faq_chapter and fills its
 * ListView with a FaqChapterAdapter over the given list. The caller's listener handles row clicks.
 * The popup is half the screen wide, wraps its height and has a transparent background.
 */
package com.obdera.accmobile.faq.ui.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.obdera.accmobile.R;
import com.obdera.accmobile.faq.entity.FaqChapterMsg;
import com.obdera.accmobile.faq.adapter.FaqChapterAdapter;

import java.util.List;

/**
 * 描述: 答疑   选择章节时弹出下拉列表
 */

public class FaqChapterPopup extends PopupWindow {

    /**
     * The activity is needed because the popup width is read from its window manager.
     */
    @SuppressLint("InflateParams")
    public FaqChapterPopup(Activity context, List<FaqChapterMsg> dataList,
                           AdapterView.OnItemClickListener listener) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popup_faq_chapter, null);
        context.getWindowManager().getDefaultDisplay().getHeight();
        // Display width in pixels: on a display 1080 wide the popup becomes 540 wide.
        int width = context.getWindowManager().getDefaultDisplay().getWidth();
        setContentView(view);
        ListView listView = (ListView) view
                .findViewById(R.id.faq_chapter_list_view);
        // The caller's listener receives the clicked row's position in this list view, so it can
        // look up its own data by that position.
        listView.setAdapter(new FaqChapterAdapter(context, dataList));
        listView.setOnItemClickListener(listener);
        // 设置PopupWindow属性
        // 设置弹出窗体的宽
        this.setWidth(width / 2);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Show and hide transitions come from this style.
        this.setAnimationStyle(R.style.faq_chapter_popup_animation);
        // 刷新状态
        this.update();
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0);

        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // 外部不可触摸, 窗体可获取焦点

        this.setOutsideTouchable(false);
        this.setFocusable(true);

    }
}

package com.obdera.accmobile.edu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.obdera.accmobile.jijiao.entity.Funcs;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down menu of a subject's functions (study record, exam, notice …): a tap on an entry
 * closes the menu and reports the entry's id to the {@link OnMenuClickListener}.
 */
public class SubjectMenuPopup extends PopupWindow {

    public interface OnMenuClickListener {
        void onMenuClick(View view, int position, String menuId);
    }

    public SubjectMenuPopup(Context context, final List<Funcs> menus, final OnMenuClickListener listener) {
        super(context);
        List<String> names = new ArrayList<>();
        if (menus != null) {
            for (Funcs menu : menus) {
                names.add(menu.getName());
            }
        }
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                if (listener != null) {
                    listener.onMenuClick(view, position, menus.get(position).getId());
                }
            }
        });
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}

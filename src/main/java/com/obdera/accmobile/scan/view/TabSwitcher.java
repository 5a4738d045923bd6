/*
 * Inflates a three-button tab bar and keeps exactly one button selected. Each click marks the
 * tapped button selected, clears the other two and then calls the matching TabListener method if a
 * listener is set. The first button starts selected without any listener call, so the host must
 * show its first tab itself.
 */
package com.obdera.accmobile.scan.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.webcast.R;

public class TabSwitcher implements View.OnClickListener {
    private Context context;
    private View rootView;

    private Button firstButton;
    private Button secondButton;
    private Button thirdButton;

    public TabSwitcher(Context context) {
        this.context = context;
        initViews();
        bindListeners();
    }

    /**
     * 初始化View
     */
    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.scan_tab, null);
        firstButton = (Button) rootView.findViewById(R.id.scan_tab_first);
        secondButton = (Button) rootView.findViewById(R.id.scan_tab_second);
        thirdButton = (Button) rootView.findViewById(R.id.scan_tab_third);
        // 默认选中第一个
        firstButton.setSelected(true);
    }

    /**
     * 绑定事件
     */
    private void bindListeners() {
        // The switcher listens to all three buttons, so onClick tells them apart by view id.
        firstButton.setOnClickListener(TabSwitcher.this);
        secondButton.setOnClickListener(TabSwitcher.this);
        thirdButton.setOnClickListener(TabSwitcher.this);
    }

    /**
     * 获取View
     */
    public View getView() {
        return rootView;
    }

    /**
     * 选项卡切换接口
     */
    public interface TabListener {
        void onSecondTab();

        void onThirdTab();

        void onFirstTab();
    }

    private TabListener listener;

    /**
     * 设置选项卡切换监听
     */
    public void setTabListener(TabListener listener) {
        // Null is allowed, in which case clicks only change the selection.
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // 判断被点击的View
        switch (v.getId()) {
            case R.id.scan_tab_first:
                firstButton.setSelected(true);
                secondButton.setSelected(false);
                thirdButton.setSelected(false);
                // 回调事件
                if (this.listener != null) {
                    this.listener.onFirstTab();
                }
                break;

            case R.id.scan_tab_second:
                firstButton.setSelected(false);
                secondButton.setSelected(true);
                thirdButton.setSelected(false);
                // 回调事件
                if (this.listener != null) {
                    this.listener.onSecondTab();
                }
                break;

            case R.id.scan_tab_third:
                firstButton.setSelected(false);
                secondButton.setSelected(false);
                thirdButton.setSelected(true);
                // 回调事件
                if (this.listener != null) {
                    this.listener.onThirdTab();
                }
                break;
        }
    }
}

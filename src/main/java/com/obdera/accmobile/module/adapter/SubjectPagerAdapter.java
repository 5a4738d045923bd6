package com.obdera.accmobile.module.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.edu.adapter.SubjectMenuPopup;
import com.obdera.accmobile.jijiao.entity.Permission;

import java.util.List;

/**
 * The functions the region gives its students (download courses, personal info, study history …)
 * as pager pages, one function a page showing its name, four pages to the pager's width as the
 * screen's page code counts them; a tap on a page reports the function's code to the
 * {@link SubjectMenuPopup.OnMenuClickListener}.
 */
public class SubjectPagerAdapter extends PagerAdapter {
    private final Context context;
    private final List<Permission> functions;
    private SubjectMenuPopup.OnMenuClickListener listener;

    public SubjectPagerAdapter(Context context, List<Permission> functions) {
        this.context = context;
        this.functions = functions;
    }

    public void setOnItemSelectedListener(SubjectMenuPopup.OnMenuClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return functions == null ? 0 : functions.size();
    }

    @Override
    public float getPageWidth(int position) {
        return 0.25f;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final Permission function = functions.get(position);
        TextView page = new TextView(context);
        page.setGravity(Gravity.CENTER);
        page.setText(function.getName());
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.onClick(v);
                if (listener != null) {
                    listener.onMenuClick(v, position, function.getCode());
                }
            }
        });
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

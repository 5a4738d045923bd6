package com.obdera.accmobile.module.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.jijiao.entity.Subject;

import java.util.List;

/**
 * The continuing-education subjects as pager pages, one subject a page showing its name; a tap on
 * a page reports its subject to the {@link PagerListener}.
 */
public class SubjectPagerAdapter extends PagerAdapter {
    private final Context context;
    private final List<Subject> subjects;
    private PagerListener<Subject> listener;

    public SubjectPagerAdapter(Context context, List<Subject> subjects) {
        this.context = context;
        this.subjects = subjects;
    }

    public void setOnItemSelectedListener(PagerListener<Subject> listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return subjects == null ? 0 : subjects.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final Subject subject = subjects.get(position);
        TextView page = new TextView(context);
        page.setGravity(Gravity.CENTER);
        page.setText(subject.getStudyName());
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.onClick(v);
                if (listener != null) {
                    listener.onItemSelected(subject);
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

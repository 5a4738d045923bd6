package com.obdera.accmobile.module.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.edu.adapter.SubjectMenuPopup;
import com.obdera.accmobile.jijiao.entity.Permission;

import java.util.List;

/**
 * The functions the region gives its students (download courses, personal info, study history …)
 * as pager pages, four functions a page in its grid, each showing its name; a tap on a function
 * reports its code to the {@link SubjectMenuPopup.OnMenuClickListener}.
 */
public class SubjectPagerAdapter extends PagerAdapter {
    /** Functions a page, as the subject screen's pageSize counts them. */
    private static final int PAGE_SIZE = 4;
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
        return functions == null ? 0 : (functions.size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View page = View.inflate(context, R.layout.func_page, null);
        List<Permission> shown = functions.subList(position * PAGE_SIZE,
                Math.min(position * PAGE_SIZE + PAGE_SIZE, functions.size()));
        GridView grid = (GridView) page.findViewById(R.id.func_grid_gv);
        grid.setAdapter(new ArrayAdapter<Permission>(context, 0, shown) {
            @Override
            public View getView(final int index, View convertView, ViewGroup parent) {
                final Permission function = getItem(index);
                View item = View.inflate(context, R.layout.func_grid_item, null);
                ((TextView) item.findViewById(R.id.func_name_tv)).setText(function.getName());
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventTracker.onClick(v);
                        if (listener != null) {
                            listener.onMenuClick(v, position * PAGE_SIZE + index, function.getCode());
                        }
                    }
                });
                return item;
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

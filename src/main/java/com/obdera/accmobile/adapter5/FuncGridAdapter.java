/*
 * Shows one page of a function grid: from the shared funcs list it exposes at most four entries,
 * those starting at index (page - 1) * 4. Each cell shows the function name and an icon chosen by
 * its id, and gets a FuncClickListener that reports taps to this adapter's itemClickListener.
 * FuncPagerAdapter creates one instance per page over the same list.
 */
package com.obdera.accmobile.adapter5;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.webcast.R;
import com.obdera.accmobile.jijiao.entity.Funcs;

import java.util.List;

public class FuncGridAdapter extends BaseAdapter {
    private final List<Funcs> funcs;
    private Context context;
    /**
     * Holds the last value computed by getCount.
     */
    int count = 0;
    private int page = 1;
    private int rowCount;

    public FuncGridAdapter(Context context, List<Funcs> funcs, int page) {
        this.context = context;
        this.funcs = funcs;
        this.page = page;

    }

    /**
     * Read by FuncClickListener at tap time; while it is null, taps are only tracked.
     */
    public OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {

        this.itemClickListener = itemClickListener;
    }

    // 返回item个数
    @Override
    public int getCount() {
        if (null == funcs) {
            count = 0;
        } else if (funcs.size() <= 4) {
            count = funcs.size();
        } else {
            // Entries left from this page's start, capped at four: with 10 funcs, page 1 leaves 10
            // and shows 4, and page 3 leaves 10 - 8 = 2.
            rowCount = funcs.size() - ((page - 1) * 4);
            if (rowCount >= 4) {
                count = 4;
            } else {
                count = rowCount;
            }

        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Uses the same offset as getCount to turn a position within the page into an index in the
        // full list; position 1 on page 3 is index 9.
        return funcs.get((page - 1) * 4 + position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * These hold only the views of the cell built most recently, since each getView call
     * overwrites them.
     */
    TextView nameView;
    ImageView iconView;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Funcs func = funcs.get((page - 1) * 4 + position);

        // A new cell is inflated on every call; convertView is not reused.
        View view = View.inflate(context, R.layout.func_grid_item, null);
        nameView = (TextView) view.findViewById(R.id.func_name_tv);
        iconView = (ImageView) view.findViewById(R.id.func_avatar_iv);

        if (func != null) {
            nameView.setText(func.getName());
            iconView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Ids "1" to "9" map to icon selectors, with "5", "8" and "9" sharing one; other ids
            // keep the layout's default background.
            if (func.getId().equals("1")) {
                iconView.setBackgroundResource(R.drawable.func_kb_selector);
            } else if (func.getId().equals("2")) {
                iconView.setBackgroundResource(R.drawable.func_daka_selector);
            } else if (func.getId().equals("3")) {
                iconView.setBackgroundResource(R.drawable.func_kaoqin_selector);
            } else if (func.getId().equals("4")) {
                iconView.setBackgroundResource(R.drawable.func_findclasstea_selector);
            } else if (func.getId().equals("5")) {
                iconView.setBackgroundResource(R.drawable.func_changeuniv_selector);
            } else if (func.getId().equals("6")) {
                iconView.setBackgroundResource(R.drawable.func_ranking_selector);
            } else if (func.getId().equals("7")) {
                iconView.setBackgroundResource(R.drawable.func_find_selector);
            } else if (func.getId().equals("8") || func.getId().equals("9")) {
                iconView.setBackgroundResource(R.drawable.func_changeuniv_selector);
            }
        }
        // position here is within the page, not the index in funcs.
        view.setOnClickListener(new FuncClickListener(this, position, func));

        return view;
    }

    public interface OnItemClickListener {

        void onItemClick(View view, int position, String itemID);
    }
}

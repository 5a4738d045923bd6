/*
 * Lays out picked pictures in a four-column grid. Every constructor inflates the grid layout into
 * this view and builds a PicAddAdapter over the paths list. getPaths returns that same field,
 * which the fragment reads when checking the count and uploading.
 */
package com.obdera.accmobile.jijiao.ui.addpic;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obdera.accmobile.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传图片选择View.
 *
 */
public class PicAddView extends LinearLayout {

    // 数据对象,activity可直接使用.
    private List<PicItem> paths = new ArrayList<>();
    /**
     * Created in setImageChoose during construction, so it is non-null once any constructor
     * returns.
     */
    private PicAddAdapter adapter;

    public PicAddView(Context context) {
        super(context);
        // The field initializer sets paths before this body runs, so the adapter is given a list
        // rather than null; the same holds for the other constructors.
        initView(context);
    }

    public PicAddView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PicAddView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private int getLayoutId() {
        return R.layout.acc_mobile_pic_recycler_view;
    }


    private GridLayoutManager createLayoutManager(Context context) {
        // Four columns: picks at positions 0–3 fill the first row, and the fifth pick starts the
        // second row.
        return new GridLayoutManager(context, 4);
    }


    private void initView(Context context) {
        // Using this view as the root merges the layout into it, so findViewById below can reach
        // the recycler.
        inflate(context, getLayoutId(), this);
        setImageChoose(context);
    }

    private void setImageChoose(Context context) {
        RecyclerView recyclerView = findViewById(R.id.acc_mobile_pic_recycler);
        recyclerView.setLayoutManager(createLayoutManager(context));
        adapter = new PicAddAdapter(context, paths);
        // The grid does not scroll on its own inside a scrolling parent; the parent scrolls it.
        recyclerView.setNestedScrollingEnabled(false);
        // Tells RecyclerView that its size does not change when items change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    public List<PicItem> getPaths() {
        // Returns the field itself, so adding to or removing from the result changes the view's
        // state.
        return paths;
    }

    public PicAddAdapter getPicAddRecyclerAdapter() {
        return adapter;
    }
}

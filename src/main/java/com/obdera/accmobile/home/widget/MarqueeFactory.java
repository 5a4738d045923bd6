/*
 * Adapts a data list into marquee item views. Subclasses implement createView, and updateData
 * builds one tagged, clickable view per item, then hands the factory to the attached MarqueeView.
 * setDataWithAnimation applies the first data set immediately. Once data is loaded and a view is
 * attached, it defers each replacement until the view's in-animation ends, through
 * MarqueeAnimationListener. Each view's tag carries a MarqueeItem with its view, data and
 * position.
 */
package com.obdera.accmobile.home.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义View适配器
 */
public abstract class MarqueeFactory<T extends View, E> {
    protected List<T> views;
    protected List<E> dataList;
    protected Context context;
    /**
     * Set through setMarqueeView; updateData pushes this factory to it after each rebuild.
     */
    private MarqueeView marqueeView;
    //item点击事件
    protected OnMarqueeItemClickListener<T, E> itemClickListener;

    public MarqueeFactory(Context mContext) {
        context = mContext;
    }

    /**
     * 创建View
     */
    public abstract T createView(E data);

    public List<T> getViews() {
        return views;
    }

    public void setItemClickListener(OnMarqueeItemClickListener<T, E> clickListener) {
        itemClickListener = clickListener;
    }

    /** Same as {@link #setItemClickListener(OnMarqueeItemClickListener)}. */
    public void setOnItemClickListener(OnMarqueeItemClickListener<T, E> clickListener) {
        setItemClickListener(clickListener);
    }

    /**
     * MarqueeView对象
     */
    public void setMarqueeView(MarqueeView m) {
        marqueeView = m;
    }

    /**
     * 设置动画,和消息
     */
    public void setDataWithAnimation(List<E> data) {
        if (data == null || data.size() == 0) {
            return;
        }
        // The immediate path runs when no view is attached or no data has been loaded yet.
        // Otherwise the new list waits for the in-animation to end, and the listener set here
        // replaces any listener already on that animation.
        if (marqueeView == null || (marqueeView != null && dataList == null)) {
            updateData(data);
        } else {
            Animation animation = marqueeView.getInAnimation();
            if (animation != null) {
                animation.setAnimationListener(new MarqueeAnimationListener(this, data));
            }
        }
    }

    /** Same as {@link #setDataWithAnimation(List)}. */
    public void setData(List<E> data) {
        setDataWithAnimation(data);
    }

    /**
     * 更新数据
     *
     * @param data 数据List
     */
    public void updateData(List<E> data) {
        // Null or empty data leaves the previous list and views unchanged.
        if (data == null || data.size() == 0) {
            return;
        }
        dataList = data;
        // A new views list is created on every rebuild, so a list returned earlier by getViews
        // keeps the old views.
        views = new ArrayList<>();
        //循环创建item
        for (int i = 0; i < data.size(); i++) {
            E e = data.get(i);
            T v = createView(e);
            // The position is the index in data; for data [a, b], the tags are MarqueeItem(v0, a,
            // 0) and MarqueeItem(v1, b, 1).
            v.setTag(new MarqueeItem<T, E>(v, e, i));
            v.setOnClickListener(new MarqueeViewClickListener(this));
            views.add(v);
        }
        if (marqueeView != null) {
            marqueeView.setMarqueeFactory(this);
        }
    }

    /**
     * MarqueeView的item
     */
    public static class MarqueeItem<V extends View, P> {
        public V view;
        public P data;
        public int position;

        public MarqueeItem(V v, P p, int pos) {
            view = v;
            data = p;
            position = pos;
        }
    }

    /**
     * MarqueeView的item的点击事件
     */
    public interface OnMarqueeItemClickListener<V extends View, E> {
        void onItemClick(MarqueeItem<V, E> item);
    }
}

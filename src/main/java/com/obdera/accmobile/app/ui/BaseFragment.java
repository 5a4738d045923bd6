/*
 * Defers a fragment's data load until its view has been inflated and the fragment is marked
 * visible to the user, and caches child view lookups by id. onCreateView inflates the subclass
 * layout, builds a fresh cache, runs initView and re-arms the load flag. Both onCreateView and
 * setUserVisibleHint call tryLoadData, so whichever of the two arrives second triggers lazyLoad,
 * at most once per created view.
 */
package com.obdera.accmobile.app.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {

    /**
     * Rebuilt in every onCreateView, so ids cached for an old view never resolve against a new
     * one.
     */
    private SparseArray<View> viewCache;
    private View rootView;
    private boolean isVisibleToUser = false;
    private boolean viewCreated = false;
    private boolean needLoad = true;


    protected abstract void initView();

    /**
     * Returns null before onCreateView. After that, each id is looked up once and then served from
     * the cache. A null findViewById result is stored but looked up again on the next call,
     * because SparseArray.get cannot tell it from a miss.
     */
    protected <E extends View> E getView(int id){
        if(null != rootView){
            View view = viewCache.get(id);
            if(view == null){
                view = rootView.findViewById(id);
                viewCache.put(id,view);
            }
            return (E)view;
        }
        return  null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(),container,false);
        viewCache = new SparseArray<>();
        initView();
        viewCreated = true;
        // Re-armed on every view creation, so each new view loads its data once when it becomes
        // visible.
        needLoad = true;
        tryLoadData();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            this.isVisibleToUser = true;
            tryLoadData();
        } else {
            this.isVisibleToUser=false;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Loads the data once the view exists and the user sees it; calls loadData() unless
     * overridden.
     */
    protected void lazyLoad() {
        loadData();
    }

    protected void loadData() {
    }

    /** Same as getView(int). */
    protected <E extends View> E findView(int id) {
        return getView(id);
    }

    // 视图已创建且对用户可见时只加载一次数据
    private void tryLoadData() {
        if (needLoad&&isVisibleToUser&&viewCreated) {
            lazyLoad();
            // Cleared only after lazyLoad returns, so if lazyLoad throws, the next trigger tries
            // again.
            needLoad=false;
        }
    }

    protected abstract int getLayoutId();
}

/*
 * Base presenter that holds a context, a model and a view. The constructor starts with the
 * application context and calls createModel, which runs before any subclass field initialisers do.
 * attachView keeps the view weakly and also copies it into the view field until detachView clears
 * both. getView returns null after a detach or once the view has been collected.
 */
package com.obdera.accmobile.newplayer.base;

import android.content.Context;

import com.obdera.accmobile.app.ui.ModelApplication;

import java.lang.ref.WeakReference;

public abstract class BasePresenter<V extends BaseView, M extends Model> implements Presenter {
    public Context context;
    public M model;
    public V view;
    private WeakReference<V> viewRef;

    public BasePresenter() {
        this.context = ModelApplication.getAppContext();
        createModel();
    }


    public abstract void createModel();

    public void attachView(V v, Context context) {
        this.viewRef = new WeakReference<>(v);
        this.view = getView();
        this.context = context;
    }

    public void detachView(boolean z) {
        if (this.viewRef != null) {
            this.viewRef.clear();
            this.viewRef = null;
            this.view = null;
        }
    }

    public V getView() {
        return this.viewRef == null ? null : this.viewRef.get();
    }
}

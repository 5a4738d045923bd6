package com.obdera.accmobile.exam.newexam.ui.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class BaseFragment extends Fragment {

    public Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for subclasses; it stays null until the fragment is attached.
        this.context = context;
    }

    protected void onPageSelected(int pageIndex) {
    }

    protected void onFirstShow() {
    }

    /** The page's content view: the view with the id given to setupView, null before or without it. */
    protected View contentView;

    /** Finds the page's content view by its id, once the page has its views. */
    protected void setupView(int contentId) {
        contentView = getView() == null ? null : getView().findViewById(contentId);
    }

    /**
     * 未提供动画时，按 nextAnim 资源加载动画
     */
    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // A null result with a non-zero nextAnim means the animation resource named in the
        // transaction has not been loaded yet.
        Animation anim = super.onCreateAnimation(transit, enter, nextAnim);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && anim == null && nextAnim != 0) {
                anim = AnimationUtils.loadAnimation(getActivity(), nextAnim);
            }
        } catch (Exception e) {
            // A failed load falls back to returning the super result, which may be null, so the
            // transition runs without animation.
            e.printStackTrace();
        }
        return anim;
    }
}

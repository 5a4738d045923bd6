/*
 * Support-library base fragment that remembers the Context it is attached to, and loads transition
 * animations by resource id when the superclass returns none. The two load hooks are empty here,
 * for subclasses to override.
 */
package com.obdera.accmobile.exam.center;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class BaseFragment extends Fragment{
    public Context context;

    protected void onLoadNoArgs() {

    }

    protected void onLoad(int what) {

    }

    @Override
    public void onAttach(Context activity){
        super.onAttach(activity);
        this.context = activity;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation anim = super.onCreateAnimation(transit, enter, nextAnim);
        try {
            // 保持低版本兼容。
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && anim == null && nextAnim != 0) {
                // Falls back to loading nextAnim directly; any exception is printed and the
                // animation, possibly null, is returned.
                anim = AnimationUtils.loadAnimation(getActivity(), nextAnim);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return anim;
    }
}

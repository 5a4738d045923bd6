/*
 * Slides up to three views in and out using fixed 500 ms translate animations. The top view moves
 * from 80 px above its place, the side view from 80 px to the right, and the bottom view from 80
 * px below. bindViews must run before show or hide, because those skip null views. It also
 * attaches listeners to the shared animations, so each slide-in ends by making its view visible.
 * setLocked holds the top view still while the others move.
 */
package com.obdera.baseplayer.anim;

import android.view.View;
import android.view.animation.TranslateAnimation;

import com.obdera.baseplayer.listener.HideAnimationListener;
import com.obdera.baseplayer.listener.VisibilityAnimationListener;

public class SlideAnimator {
    private View topView;
    private View bottomView;
    private View sideView;
    private TranslateAnimation topInAnim;
    private TranslateAnimation sideInAnim;
    private TranslateAnimation bottomInAnim;
    private TranslateAnimation topOutAnim;
    private TranslateAnimation sideOutAnim;
    private TranslateAnimation bottomOutAnim;
    /**
     * When true, show and hide leave the top view alone, while the other two views still animate.
     */
    private boolean locked;

    /**
     * Each animation is built once here and reused by every show and hide call.
     */
    public SlideAnimator() {
        if (topInAnim == null) {
            // Offsets are in pixels relative to the view: Y goes from -80 to 0, so the view ends
            // at its laid-out position.
            topInAnim = new TranslateAnimation(0, 0, -80, 0);
            topInAnim.setDuration(500);
        }
        if (topOutAnim == null) {
            topOutAnim = new TranslateAnimation(0, 0, 0, -80);
            topOutAnim.setDuration(500);
        }
        if (sideInAnim == null) {
            sideInAnim = new TranslateAnimation(80, 0, 0, 0);
            sideInAnim.setDuration(500);
        }
        if (sideOutAnim == null) {
            sideOutAnim = new TranslateAnimation(0, 80, 0, 0);
            sideOutAnim.setDuration(500);
        }
        if (bottomInAnim == null) {
            bottomInAnim = new TranslateAnimation(0, 0, 80, 0);
            bottomInAnim.setDuration(500);
        }
        if (bottomOutAnim == null) {
            bottomOutAnim = new TranslateAnimation(0, 0, 0, 80);
            bottomOutAnim.setDuration(500);
        }
    }

    /**
     * Listeners live on the shared animation objects, so binding again replaces them for the new
     * views. Passing null for a view skips it in show and hide and leaves its earlier listeners in
     * place.
     */
    public void bindViews(View topView, View bottomView, View sideView) {
        this.topView = topView;
        this.sideView = sideView;
        this.bottomView = bottomView;
        if (this.sideView != null) {
            sideOutAnim.setAnimationListener(new HideAnimationListener(sideView));
            sideInAnim.setAnimationListener(new VisibilityAnimationListener(sideView));

        }
        if (this.topView != null) {
            topOutAnim.setAnimationListener(new HideAnimationListener(topView));
            topInAnim.setAnimationListener(new VisibilityAnimationListener(topView));
        }
        if (this.bottomView != null) {
            bottomOutAnim.setAnimationListener(new HideAnimationListener(bottomView));
            bottomInAnim.setAnimationListener(new VisibilityAnimationListener(bottomView));
        }
    }

    /**
     * Starts all bound slide-ins at the same moment; each view is set VISIBLE only when its own
     * animation ends.
     */
    public void show() {

        if (bottomView != null)
            bottomView.startAnimation(bottomInAnim);
        if (topView != null && !locked)
            topView.startAnimation(topInAnim);
        if (sideView != null)
            sideView.startAnimation(sideInAnim);
    }

    public void hide() {
        if (bottomView != null)
            bottomView.startAnimation(bottomOutAnim);
        if (topView != null && !locked)
            topView.startAnimation(topOutAnim);
        if (sideView != null)
            sideView.startAnimation(sideOutAnim);
    }

    /**
     * Affects only later show or hide calls; an animation already running on the top view keeps
     * going.
     */
    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}

/*
 * Reapplies the current skin for one owner. It reskins the owner's root view tree, then every
 * registered view, then the owner's own attributes, and finally tells a SkinActivity that the skin
 * changed.
 */
package app.skin.manager;

import android.app.Activity;
import android.view.View;

import app.skin.SkinActivity;

class ApplyRunnable implements Runnable {
    final SkinOwner skinOwner;
    final Activity activity;

    ApplyRunnable(SkinOwner skinOwner, Activity activity) {
        this.skinOwner = skinOwner;
        this.activity = activity;
    }

    @Override
    public void run() {
        // UI操作
        View rootView = skinOwner.getView();
        skinOwner.manager.applySkin(rootView, true);
        skinOwner.manager.applyToAllViews();
        SkinOwner.applyAttrs(skinOwner, rootView);
        if (activity instanceof SkinActivity) {
            ((SkinActivity) activity).onSkinChanged();
        }
    }
}

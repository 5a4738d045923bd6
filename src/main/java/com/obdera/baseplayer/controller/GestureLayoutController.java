package com.obdera.baseplayer.controller;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Shows and hides the gesture overlays of a player (volume, brightness, seek speed) together with
 * the player's controls. Any of the overlays may be absent.
 */
public class GestureLayoutController {

    private LinearLayout volumeLayout;
    private LinearLayout brightLayout;
    private LinearLayout speedLayout;

    public void setLayouts(LinearLayout volumeLayout, LinearLayout brightLayout, LinearLayout speedLayout) {
        this.volumeLayout = volumeLayout;
        this.brightLayout = brightLayout;
        this.speedLayout = speedLayout;
    }

    /** Hides every overlay. */
    public void hide() {
        setVisibility(View.GONE);
    }

    /** Shows every overlay. */
    public void show() {
        setVisibility(View.VISIBLE);
    }

    private void setVisibility(int visibility) {
        if (volumeLayout != null) {
            volumeLayout.setVisibility(visibility);
        }
        if (brightLayout != null) {
            brightLayout.setVisibility(visibility);
        }
        if (speedLayout != null) {
            speedLayout.setVisibility(visibility);
        }
    }
}

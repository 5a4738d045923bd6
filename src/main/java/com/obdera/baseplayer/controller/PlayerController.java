package com.obdera.baseplayer.controller;

import android.view.View;
import android.view.ViewGroup;

/**
 * The gesture panels of a player screen (brightness, volume, speed): hidden with the controls,
 * and those that were showing come back with them.
 */
public class PlayerController {

    private ViewGroup[] panels = new ViewGroup[0];
    private boolean[] shownBeforeHide = new boolean[0];

    /** The panels; any may be null. */
    public void setPanels(ViewGroup brightPanel, ViewGroup volumePanel, ViewGroup speedPanel) {
        panels = new ViewGroup[]{brightPanel, volumePanel, speedPanel};
        shownBeforeHide = new boolean[panels.length];
    }

    public void hide() {
        for (int i = 0; i < panels.length; i++) {
            if (panels[i] != null) {
                shownBeforeHide[i] = panels[i].getVisibility() == View.VISIBLE;
                panels[i].setVisibility(View.GONE);
            }
        }
    }

    public void show() {
        for (int i = 0; i < panels.length; i++) {
            if (panels[i] != null && shownBeforeHide[i]) {
                panels[i].setVisibility(View.VISIBLE);
            }
        }
    }
}

/*
 * Blends two ARGB colors in a fixed number of steps. The constructor splits both colors into
 * alpha, red, green and blue once, and interpolate mixes those channel values for any step.
 */
package com.obdera.baseui.gradient;

import android.graphics.Color;

public class ColorGradient {
    private int[] startComponents;
    private int[] endComponents;
    private int startColor;
    private int endColor;
    private int steps;


    public ColorGradient(final int startColor, final int endColor, final int steps) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.steps = steps;
        startComponents = toComponents(startColor);
        endComponents = toComponents(endColor);
    }


    private int[] toComponents(final int color) {
        int components[] = new int[4];
        components[0] = Color.alpha(color);
        components[1] = Color.red(color);
        components[2] = Color.green(color);
        components[3] = Color.blue(color);
        return components;
    }


    /**
     * Each channel moves linearly from start toward end and is truncated to an int. Step 0 gives
     * the start color and step equal to steps gives the end color. For example, red 0 to 255 over
     * 5 steps at step 2 gives 255/5*2 = 102.
     */
    public int interpolate(int step) {
        int[] components = new int[4];
        for (int i = 0; i < endComponents.length; i++) {
            components[i] = (int) ((1.0d * endComponents[i] - startComponents[i]) / steps * step + 1.0d * startComponents[i]);
        }
        return Color.argb(components[0], components[1], components[2], components[3]);
    }
}

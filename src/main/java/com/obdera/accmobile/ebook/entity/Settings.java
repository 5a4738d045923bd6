/*
 * Shared drawing setup for the reader: Paint objects and one typeface are cached in static fields,
 * created on first request and sized from ReadSettings preferences scaled by density. getPaint,
 * getHPaint and getPaintSmall set their color again on every call, from the theme's text color or
 * a fixed night-mode color, while the other paints keep the color given at creation. clearPaint
 * and clearTextSizeAndSpace drop four of the cached paints so later calls rebuild them, and
 * clearTextSizeAndSpace also forgets the cached sizes so new preferences are read. density and the
 * device sizes are public so other code can set them.
 */
package com.obdera.accmobile.ebook.entity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.obdera.accmobile.ebook.adapter.ReadTheme;
import com.obdera.accmobile.prefs.ReadSettings;

public class Settings {
    /**
     * -1 means not yet read; this stores the unscaled preference, and getTextSize applies density
     * on each call.
     */
    private static int textSize = -1;
    /**
     * Unlike textSize, this caches pixels with density already applied.
     */
    private static int lineSpace = -1;
    /**
     * Both margins are in unscaled units and are multiplied by density in their getters.
     */
    private static int maginLeft = 20;
    private static int maginTop = 30;
    public static float density = 1;
    public static int deviceWidth = 720;
    public static int deviceHeigh = 1280;
    static Paint paint;
    static Paint paintH;
    static Paint importantPaint;
    static Paint wavePaint;
    static Paint linePaint;
    static Paint paintSmall;
    static Paint askPaint;
    static Paint signShowPaint;
    static Paint rectPaint;
    static Typeface typeface;

    /**
     * Stroke width scales with density, so density 2 gives a 3 px stroke.
     */
    public static Paint getAskPaint() {
        if (askPaint == null) {
            askPaint = new Paint();
            askPaint.setAntiAlias(true);
            askPaint.setDither(true);
            askPaint.setStrokeWidth(density * 1.5f);
            askPaint.setTextSize(getTextSize());
            askPaint.setColor(0xd14f4f);
            askPaint.setAlpha(255);

        }
        return askPaint;
    }

    /**
     * The heading paint is 2 px larger than body text and fake-bold, and it uses the asset
     * typeface only when the text style preference is 1.
     */
    public static Paint getHPaint(Context context) {
        if (paintH == null) {
            paintH = new Paint();
            if (ReadSettings.getInstance().getTextStyle() == 1) {
                paintH.setTypeface(getTextType(context));
            }

            paintH.setDither(true);
            paintH.setStrokeWidth(1);
            paintH.setTextSize(getTextSize() + 2);
            paintH.setFakeBoldText(true);
            paintH.setAlpha(255);
            paintH.setAntiAlias(true);
        }

        // The theme preference is used as an index into ReadTheme.themeTextColors, so it must be
        // within that array.
        String colorSettings;
        if (!ReadSettings.getInstance().isNightMode())
            colorSettings = ReadTheme.themeTextColors[ReadSettings.getInstance().getTheme()];
        else {
            colorSettings = "#969696";
        }

        paintH.setColor(Color.parseColor(colorSettings));
        return paintH;
    }

    public static Paint getImportantPaint() {
        if (importantPaint == null) {
            importantPaint = new Paint();
            importantPaint.setDither(true);
            importantPaint.setStrokeWidth(1);
            importantPaint.setTextSize(getTextSize());
            importantPaint.setColor(0x0f7af3);
            importantPaint.setAlpha(128);
            importantPaint.setAntiAlias(true);
        }
        return importantPaint;
    }


    /**
     * The dash pattern draws 8 px, skips 8 px and repeats.
     */
    public static Paint getwavePaint() {
        if (wavePaint == null) {
            wavePaint = new Paint();
            DashPathEffect effect = new DashPathEffect(new float[]{8, 8, 8, 8}, 0);
            wavePaint.setAntiAlias(true);
            wavePaint.setPathEffect(effect);
            wavePaint.setDither(true);
            wavePaint.setStrokeWidth(density * 1.5f);
            wavePaint.setTextSize(getTextSize());
            wavePaint.setColor(0xffff0000);
            wavePaint.setAlpha(255);

        }
        return wavePaint;
    }

    public static Paint getLinePaint() {
        if (linePaint == null) {
            linePaint = new Paint();
            linePaint.setAntiAlias(true);
            linePaint.setDither(true);
            linePaint.setStrokeWidth(density * 1.5f);
            linePaint.setTextSize(getTextSize());
            linePaint.setColor(0x69cbd1);
            linePaint.setAlpha(255);
        }
        return linePaint;
    }

    public static Paint getRectPaint() {
        if (rectPaint == null) {
            rectPaint = new Paint();
            rectPaint.setDither(true);
            rectPaint.setStrokeWidth(1);
            rectPaint.setTextSize(getTextSize());
            rectPaint.setColor(0xa4c46e);
            rectPaint.setAlpha(128);
            rectPaint.setAntiAlias(true);
        }
        return rectPaint;
    }

    /**
     * Returns the preference times density, truncated: 18 at density 1.5 gives 27. Because only
     * the raw value is cached, a later density change still applies, but a changed preference
     * needs clearTextSizeAndSpace.
     */
    public static int getTextSize() {
        if (textSize == -1) {
            textSize = ReadSettings.getInstance().getTextSize();
        }
        return (int) (textSize * density);
    }

    /**
     * The line spacing preference is a percentage of the text size: 150 with text size 18 at
     * density 2 gives 150 / 100.0 * 18 * 2 = 54. It reads the text size from ReadSettings rather
     * than the cached textSize.
     */
    public static int getLineSpace() {
        if (lineSpace == -1) {
            lineSpace = (int) (ReadSettings.getInstance().getLineSpacing() / 100.0
                    * ReadSettings.getInstance().getTextSize() * density);
        }
        return lineSpace;
    }

    /**
     * Text settings are applied only when the paint is first built; the color is refreshed on each
     * call.
     */
    public static Paint getPaint(Context context) {
        if (paint == null) {
            paint = new Paint();
            if (ReadSettings.getInstance().getTextStyle() == 1) {
                paint.setTypeface(getTextType(context));
            }

            paint.setDither(true);
            paint.setStrokeWidth(1);
            paint.setTextSize(getTextSize());
            paint.setAlpha(255);
            paint.setAntiAlias(true);

        }

        String colorSettings;
        if (!ReadSettings.getInstance().isNightMode())
            colorSettings = ReadTheme.themeTextColors[ReadSettings.getInstance().getTheme()];
        else {
            colorSettings = "#969696";
        }

        paint.setColor(Color.parseColor(colorSettings));

        return paint;
    }

    /**
     * askPaint, importantPaint, wavePaint, linePaint and rectPaint are not cleared, so they keep
     * the text size they were built with.
     */
    public static void clearPaint() {
        paint = null;
        paintH = null;
        signShowPaint = null;
        paintSmall = null;

    }

    /**
     * Use after the text size or line spacing preference changes, so that sizes and paints are
     * rebuilt from the new values.
     */
    public static void clearTextSizeAndSpace() {
        textSize = -1;
        lineSpace = -1;
        paint = null;
        paintH = null;
        signShowPaint = null;
        paintSmall = null;

    }

    /**
     * The font is loaded from the app assets once; later calls return the cached typeface.
     */
    private static Typeface getTextType(Context context) {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(),
                    "fonts/FZLanTingHeiS-R-GB.TTF");
        }
        return typeface;
    }

    public static Paint getPaintSmall(Context context) {
        if (paintSmall == null) {
            paintSmall = new Paint();
            paintSmall.setDither(true);
            paintSmall.setStrokeWidth(1);
            // Half the body size after integer division: 27 gives 13.
            paintSmall.setTextSize(getTextSize() / 2);
            paintSmall.setFakeBoldText(false);
            paintSmall.setAlpha(255);
            paintSmall.setAntiAlias(true);
        }

        String colorSettings;
        if (!ReadSettings.getInstance().isNightMode())
            colorSettings = ReadTheme.themeTextColors[ReadSettings.getInstance().getTheme()];
        else {
            colorSettings = "#969696";
        }

        paintSmall.setColor(Color.parseColor(colorSettings));

        return paintSmall;
    }

    /**
     * Fixed at 15 units scaled by density, independent of the text size preference.
     */
    public static int getSignShowTextSize() {
        return (int) (15 * density);
    }

    public static int getSignShowLineSpace() {
        return getSignShowTextSize() / 2;
    }

    public static Paint getSignShowPaint(Context context) {
        if (signShowPaint == null) {
            signShowPaint = new Paint();
            if (ReadSettings.getInstance().getTextStyle() == 1) {
                signShowPaint.setTypeface(getTextType(context));
            }
            signShowPaint.setDither(true);
            signShowPaint.setStrokeWidth(1);
            signShowPaint.setTextSize(getSignShowTextSize());
            signShowPaint.setAlpha(255);
            signShowPaint.setAntiAlias(true);
        }

        if (!ReadSettings.getInstance().isNightMode()) {
            String colorSettings = ReadTheme.themeTextColors[ReadSettings.getInstance().getTheme()];
        }
        // The color is set to the same fixed value on every call, whatever the theme or night
        // mode.
        signShowPaint.setColor(Color.parseColor("#666666"));

        return signShowPaint;
    }

    public static int getMaginLeft() {

        return (int) (maginLeft * density);
    }

    public static int getMaginTop() {
        return (int) (maginTop * density);
    }

}

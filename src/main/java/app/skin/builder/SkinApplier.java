package app.skin.builder;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.skin.SkinPackage;
import app.skin.attr.SkinAttr;
import app.skin.attr.SkinAttrList;
import app.skin.util.Logger;

/**
 * Sets a view's skin attributes (background, textColor, src, alpha …) from their resources. The
 * resources are read from the app itself; the skin package is handed in for skins that bring
 * resources of their own.
 */
public class SkinApplier {

    public static void apply(View view, SkinAttrList attrs, SkinPackage skin) {
        if (view == null || attrs == null || attrs.getAttrs() == null) {
            return;
        }
        for (SkinAttr attr : attrs.getAttrs()) {
            if (attr == null || attr.attrName == null || attr.attrValueRefId == 0) {
                continue;
            }
            try {
                applyAttr(view, attr);
            } catch (Exception e) {
                Logger.debug("SkinApplier", "apply()| " + attr, e);
            }
        }
    }

    private static void applyAttr(View view, SkinAttr attr) {
        Resources res = view.getResources();
        int id = attr.attrValueRefId;
        String type = attr.attrValueTypeName;
        switch (attr.attrName) {
            case "background":
                if ("color".equals(type)) {
                    view.setBackgroundColor(res.getColor(id));
                } else {
                    view.setBackgroundResource(id);
                }
                break;
            case "textColor":
                if (view instanceof TextView) {
                    ColorStateList colors = res.getColorStateList(id);
                    ((TextView) view).setTextColor(colors);
                }
                break;
            case "src":
                if (view instanceof ImageView) {
                    Drawable drawable = res.getDrawable(id);
                    ((ImageView) view).setImageDrawable(drawable);
                }
                break;
            case "alpha":
                if ("dimen".equals(type)) {
                    TypedValue value = new TypedValue();
                    res.getValue(id, value, true);
                    view.setAlpha(value.getFloat());
                }
                break;
            default:
                break;
        }
    }
}

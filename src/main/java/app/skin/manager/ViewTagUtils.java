/*
 * Stores and reads a view's SkinAttrList under the tag key TagIds.tag_skin_attr, where SkinManager
 * and SkinViewBuilder keep per-view attributes.
 */
package app.skin.manager;

import android.view.View;

import app.skin.TagIds;
import app.skin.attr.SkinAttrList;

class ViewTagUtils {

    public static void mergeAttrs(View view, SkinAttrList attrs) {
        if (view == null) {
            return;
        }
        SkinAttrList oldAttrs = ViewTagUtils.getAttrs(view);
        if (oldAttrs == null) {
            // With no list yet, the passed list object itself becomes the tag, so later merges
            // append into it.
            view.setTag(TagIds.tag_skin_attr, attrs);
        } else {
            // Otherwise the new entries are appended to the existing list in place, with no
            // duplicate filtering.
            oldAttrs.addAll(attrs);
        }
    }

    public static void setAttrs(View view, SkinAttrList attrs) {
        if (view == null) {
            return;
        }
        view.setTag(TagIds.tag_skin_attr, attrs);
    }

    public static SkinAttrList getAttrs(View view) {
        if (view == null) {
            return null;
        }
        // Any other type stored under that key makes this cast throw ClassCastException.
        return (SkinAttrList) view.getTag(TagIds.tag_skin_attr);
    }
}

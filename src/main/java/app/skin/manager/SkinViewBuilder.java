/*
 * Fluent builder that records skin attributes on one view through its tag and asks SkinManager to
 * apply them. setAttr and setAttrs replace the tagged list, while addAttr and addAttrs merge into
 * it. The name-based variants first resolve a resource id into entry and type names through
 * AttrFactory. applyTo does not apply anything: it wipes the tag on the view and, when asked, on
 * its subtree.
 */
package app.skin.manager;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import app.skin.AttrsBuilder;
import app.skin.attr.SkinAttr;
import app.skin.attr.SkinAttrList;
import app.skin.builder.AttrFactory;
import app.skin.util.CollectionUtils;
import app.skin.util.Logger;
import app.skin.util.StringUtils;

public class SkinViewBuilder implements AttrsBuilder {

    private View view;

    public SkinViewBuilder(View view) {
        this.view = view;
    }

    private SkinAttr createAttr(String name, int resourceId) {
        Resources resources = view.getResources();
        SkinAttr attr = null;
        try {
            // An id unknown to the view's resources makes these lookups throw. The exception is
            // logged and null is returned.
            attr = AttrFactory.create(name, resourceId,
                    resources.getResourceEntryName(resourceId),
                    resources.getResourceTypeName(resourceId));
        } catch (Exception e) {
            Logger.debug("ContentValues", "dynamicAddView()| error happened", e);
        }
        return attr;
    }

    @Override
    public AttrsBuilder setAttr(String name, int resourceId) {

        if (StringUtils.isEmpty(name)) {
            return this;
        }

        // If createAttr returned null, the varargs array holds one null element. The array is not
        // empty, so the tag is still replaced, but SkinAttrList drops the null, leaving the view
        // tagged with an empty list.
        setAttrs(createAttr(name, resourceId));

        return this;
    }

    public AttrsBuilder setAttrs(SkinAttr... args) {
        if (CollectionUtils.isEmpty(args)) {
            return this;
        }
        ViewTagUtils.setAttrs(view, new SkinAttrList(args));
        return this;
    }

    @Override
    public AttrsBuilder addAttr(String name, int resourceId) {
        if (StringUtils.isEmpty(name)) {
            return this;
        }

        // A null attribute becomes an empty list here. Merging it leaves existing attributes
        // untouched, or tags an untagged view with an empty list.
        addAttrs(createAttr(name, resourceId));
        return this;
    }

    @Override
    public AttrsBuilder addAttrs(SkinAttr... args) {
        if (CollectionUtils.isEmpty(args)) {
            return this;
        }
        ViewTagUtils.mergeAttrs(view, new SkinAttrList(args));
        return this;
    }

    @Override
    public void apply(boolean recursive) {
        // Skins only this view's tree with its current tag. Other registered views are not
        // touched.
        SkinManager.getInstance().applySkin(view, recursive);
    }

    @Override
    public AttrsBuilder applyTo(boolean recursive) {
        if (view == null) {
            return this;
        }
        applyRecursive(view, recursive);
        return this;
    }

    // Clears the skin attributes tagged on the view (and its children when recursive)
    private static void applyRecursive(View view, boolean recursive) {
        if (view == null) {
            return;
        }
        ViewTagUtils.setAttrs(view, null);
        if (recursive && view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;
            for (int i = 0; i < parent.getChildCount(); i++) {
                applyRecursive(parent.getChildAt(i), true);
            }
        }
    }

}

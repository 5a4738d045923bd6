package app.skin;

import app.skin.attr.SkinAttr;

/**
 * Sets the skin attributes of a view (which attribute takes which resource when the skin changes)
 * and applies them.
 */
public interface AttrsBuilder {

    /** Replaces the view's skin attributes with this one. */
    AttrsBuilder setAttr(String name, int resourceId);

    /** The same as setAttr. */
    default AttrsBuilder setAttribute(String name, int resourceId) {
        return setAttr(name, resourceId);
    }

    /** Adds an attribute to those the view already has. */
    AttrsBuilder addAttr(String name, int resourceId);

    AttrsBuilder addAttrs(SkinAttr... args);

    /** Applies the attributes now, to the view's children too when recursive. */
    void apply(boolean recursive);

    AttrsBuilder applyTo(boolean recursive);
}

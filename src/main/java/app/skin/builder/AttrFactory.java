package app.skin.builder;

import app.skin.attr.SkinAttr;

/**
 * Makes the skin attribute that ties a view attribute ("background", "textColor" …) to a
 * resource.
 */
public class AttrFactory {

    /**
     * @param attrName  the view attribute
     * @param resId     the resource id
     * @param entryName the resource's name, e.g. "white"
     * @param typeName  the resource's type, e.g. "color"
     */
    public static SkinAttr create(String attrName, int resId, String entryName, String typeName) {
        SkinAttr attr = new SkinAttr(attrName);
        attr.attrValueRefId = resId;
        attr.attrValueRefName = entryName;
        attr.attrValueTypeName = typeName;
        return attr;
    }
}

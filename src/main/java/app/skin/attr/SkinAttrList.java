/*
 * Wraps a growable list of SkinAttr entries. Both constructors skip null inputs and null entries,
 * addAll merges another list's entries, and getAttrs hands out a copy of the list.
 */
package app.skin.attr;

import java.util.ArrayList;
import java.util.List;

import app.skin.util.CollectionUtils;

public class SkinAttrList {

    private ArrayList<SkinAttr> attrs = new ArrayList<>();

    public SkinAttrList(SkinAttr... args) {
        if (args != null) {
            for (SkinAttr arg : args) {
                if (arg != null) {
                    attrs.add(arg);
                }
            }
        }
    }

    public SkinAttrList(List<SkinAttr> args) {
        if (args != null) {
            for (SkinAttr arg : args) {
                if (arg != null) {
                    attrs.add(arg);
                }
            }
        }
    }

    public void addAll(SkinAttrList args) {
        if (args != null && !CollectionUtils.isEmpty(args.attrs)) {
            attrs.addAll(args.attrs);
        }
    }

    public void add(SkinAttr arg) {
        // Unlike the constructors, add stores a null argument as it is.
        attrs.add(arg);
    }

    public List<SkinAttr> getAttrs() {
        // ArrayList.clone gives a new list holding the same SkinAttr objects, so callers can
        // reorder or trim it freely but share the attribute objects.
        return (List<SkinAttr>) attrs.clone();
    }
}

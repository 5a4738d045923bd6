/*
 * Holds one skin attribute for a view: the attribute name, plus the resource id, entry name and
 * type name it refers to, with a readable toString for logging.
 */
package app.skin.attr;

public class SkinAttr {

    public String attrName;
    public int attrValueRefId;
    public String attrValueRefName;
    public String attrValueTypeName;

    public SkinAttr() {}

    public SkinAttr(String attrName) {
        this.attrName = attrName;
    }

    @Override
    public String toString() {
        return "SkinAttr{" + "mAttrName='" + attrName + '\'' + ", mAttrValueRefId=" + attrValueRefId
                + ", mAttrValueRefName='" + attrValueRefName + '\'' + ", mAttrValueTypeName='"
                + attrValueTypeName + '\'' + '}';
    }
}

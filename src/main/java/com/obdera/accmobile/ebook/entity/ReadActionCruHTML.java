/*
 * Keeps three shared position objects for the previous, current and next page, each holding an
 * HTML section index into the book catalog. getInstance(int) creates slot 1, 2 or 3 on first use,
 * getInstance() returns slot 2, and recyleAll sets every created slot back to -1 without
 * discarding it. findActionHtmlIndex picks a section index string and resolves it through
 * BookCatalog, and compareTo orders dash-separated index strings.
 */
package com.obdera.accmobile.ebook.entity;

import com.obdera.framework.util.StringUtils;

/**
 * 上一页、当前页、下一页的指针对象
 */
public class ReadActionCruHTML {
    private static ReadActionCruHTML mPreReadActionCruHTML, mCruReadActionCruHTML, mNexReadActionCruHTML;
    /**
     * -1 means no section is selected; recyleAll restores this value.
     */
    private int htmlIndex = -1;

    private ReadActionCruHTML() {

    }

    /**
     * Compares segment by segment and returns at the first pair that differs, as an integer
     * difference: "3-10" against "3-2" gives 10 - 2 = 8. If every shared segment matches, the
     * string with more segments sorts later: "3" against "3-1" gives 1 - 2 = -1. A differing
     * segment that is not an integer makes the result 0.
     */
    public static int compareTo(String str1, String str2) {
        if (str1.equals(str2)) {
            return 0;
        }
        String[] strs1 = str1.split("-");
        String[] strs2 = str2.split("-");
        for (int i = 0; i < strs1.length && i < strs2.length; i++) {
            if (strs1[i].equals(strs2[i])) {
                continue;
            }

            try {
                return Integer.parseInt(strs1[i]) - Integer.parseInt(strs2[i]);
            } catch (Exception e) {
                return 0;
            }
        }
        return strs1.length - strs2.length;
    }

    /**
     * The arguments are tried in the order pre, sel, cru, and "0" counts the same as empty. When
     * none qualifies, an empty string is passed to FindIndex.
     */
    public static int findActionHtmlIndex(String cruHtmlIndex, String selHtmlIndex, String preHtmlIndex) {
        String temp;
        if (StringUtils.isNotEmpty(preHtmlIndex) && (!preHtmlIndex.equalsIgnoreCase("0"))) {
            temp = preHtmlIndex;
        } else if (StringUtils.isNotEmpty(selHtmlIndex) && (!selHtmlIndex.equalsIgnoreCase("0"))) {

            temp = selHtmlIndex;
        } else if (StringUtils.isNotEmpty(cruHtmlIndex) && (!cruHtmlIndex.equalsIgnoreCase("0"))) {
            temp = cruHtmlIndex;
        } else {

            temp = "";
        }
        return BookCatalog.getInstance().FindIndex(temp);
    }

    public static ReadActionCruHTML getInstance() {
        if (mCruReadActionCruHTML == null) {
            mCruReadActionCruHTML = new ReadActionCruHTML();
        }
        return mCruReadActionCruHTML;
    }

    /**
     * 1 is the previous page, 2 the current page and 3 the next page. Any other value returns the
     * current slot without creating it, so it is null if neither getInstance() nor getInstance(2)
     * has run yet.
     */
    public static ReadActionCruHTML getInstance(int index) {
        switch (index) {
            case 1:
                if (mPreReadActionCruHTML == null) {
                    mPreReadActionCruHTML = new ReadActionCruHTML();
                }
                return mPreReadActionCruHTML;
            case 2:
                if (mCruReadActionCruHTML == null) {
                    mCruReadActionCruHTML = new ReadActionCruHTML();
                }
                return mCruReadActionCruHTML;
            case 3:
                if (mNexReadActionCruHTML == null) {
                    mNexReadActionCruHTML = new ReadActionCruHTML();
                }
                return mNexReadActionCruHTML;
            default:
                return mCruReadActionCruHTML;
        }

    }

    public static void recyleAll() {
        if (mPreReadActionCruHTML != null) {
            mPreReadActionCruHTML.htmlIndex = -1;
        }
        if (mCruReadActionCruHTML != null) {
            mCruReadActionCruHTML.htmlIndex = -1;
        }
        if (mNexReadActionCruHTML != null) {
            mNexReadActionCruHTML.htmlIndex = -1;
        }
    }

    /**
     * Only htmlIndex is copied, so two slots can be moved to the same section.
     */
    public void copy(ReadActionCruHTML from) {
        this.htmlIndex = from.htmlIndex;
    }

    /**
     * Returns at once when the index is unchanged; otherwise havehtmlIndex becomes the new index.
     */
    public void setHtmlIndex(String def, int havehtmlIndex) {
        if (havehtmlIndex == this.htmlIndex) {
            return;
        }
        if ((havehtmlIndex >= 0) && (havehtmlIndex < BookCatalog.getInstance().getAllSection().size())) {
            this.htmlIndex = havehtmlIndex;
            return;
        }
        this.htmlIndex = havehtmlIndex;

    }
}

/*
 * One chapter's id and name attributes and its parsed sections.
 */
package com.obdera.accmobile.ebook.entity.xmlparser;

import java.util.ArrayList;

public class Chapter {
    public String id;
    public String name;
    public ArrayList<Section> sections;
}

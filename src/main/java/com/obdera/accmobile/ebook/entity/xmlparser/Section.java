package com.obdera.accmobile.ebook.entity.xmlparser;

public class Section {
    public String id;
    public String link;
    public String qflag;
    /**
     * Element text; read after the attributes by the parser.
     */
    public String text;
}

/*
 * Parse result: the audition and catalog DomXml fills in.
 */
package com.obdera.accmobile.ebook.entity.xmlparser;

/**
 * <p>
 * 类描述:ebook
 */
public class EBook {
    public Audition audition;
    public CateLog cateLog;
}

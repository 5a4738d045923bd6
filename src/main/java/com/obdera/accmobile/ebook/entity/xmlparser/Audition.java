/*
 * Holds the text DomXml reads from an Audition element.
 */
package com.obdera.accmobile.ebook.entity.xmlparser;

/**
 * <p>
 * 类描述:试听的Bean
 */
public class Audition {
    public String count;
}

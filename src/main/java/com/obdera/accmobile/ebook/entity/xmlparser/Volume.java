/*
 * One volume's id and name attributes and its parsed chapters.
 */
package com.obdera.accmobile.ebook.entity.xmlparser;

import java.util.ArrayList;

/**
 * <p>
 * 类描述: 卷的Bean
 */
public class Volume {
    public String id;
    public String name;
    public ArrayList<Chapter> chapter;
}

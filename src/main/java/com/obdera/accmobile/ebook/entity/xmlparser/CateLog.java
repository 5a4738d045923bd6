/*
 * Holds the volumes DomXml collects inside one Catalog element.
 */
package com.obdera.accmobile.ebook.entity.xmlparser;

import java.util.ArrayList;

/**
 * <p>
 * 类描述:目录的实体对象
 */
public class CateLog {
    public ArrayList<Volume> volume;
}

/*
 * Parses an XML stream with Android's pull parser into EBook objects, building a tree of catalog,
 * volumes, chapters and sections. Local variables hold the element currently open at each level:
 * start tags create the object and read its attributes, and end tags attach the finished child
 * list to its parent and clear the locals. Errors are caught and printed, and the books completed
 * before the error are returned.
 */
package com.obdera.accmobile.ebook.entity.xmlparser;

import android.util.Log;
import android.util.Xml;

import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class DomXml {

    /**
     * Returns a list that is never null; it is empty when no ebook end tag is reached.
     */
    public static ArrayList<EBook> xmlPaser(InputStream is) {
        // 得到解析器
        XmlPullParser parser = Xml.newPullParser();
        ArrayList<EBook> eBooks = new ArrayList<EBook>();
        try {
            // 设置相应的参数
            parser.setInput(is, "GBK");
            // 获取解析的事件
            int eventType = parser.getEventType();
            EBook eBook = null;
            Audition audition = null;
            CateLog cateLog = null;
            ArrayList<Volume> volumes = null;
            Volume volume = null;
            ArrayList<Chapter> chapters = null;
            Chapter chapter = null;
            ArrayList<Section> sectionList = null;
            Section section = null;
            // 事件的类型没有到最后一个，xml的结束一直作为一个事件看待
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // 获取解析节点的名字
                String tagName = parser.getName();
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        // One EBook is created per call, at the document start, and every part
                        // found later is filled into it.
                        eBook = new EBook();
                        break;
                    case XmlPullParser.START_TAG:
                        if (tagName.equals("Audition")) {
                            audition = new Audition();
                            // nextText leaves the parser on the end tag and the loop's next call
                            // steps past it, so neither the Audition nor the Section end tag ever
                            // reaches the END_TAG case.
                            audition.count = parser.nextText();
                            eBook.audition = audition;
                        } else if (tagName.equals("Catalog")) {
                            cateLog = new CateLog();
                            volumes = new ArrayList<Volume>();
                        } else if (tagName.equals("Volume")) {
                            volume = new Volume();
                            volume.id = parser.getAttributeValue(null, "id");
                            volume.name = parser.getAttributeValue(null,
                                    "name");
                            chapters = new ArrayList<Chapter>();
                        } else if (tagName.equals("Chapter")) {
                            chapter = new Chapter();
                            chapter.id = parser.getAttributeValue(null, "id");
                            chapter.name = parser.getAttributeValue(null,
                                    "name");

                            sectionList = new ArrayList<Section>();
                        } else if (tagName.equals("Section")) {
                            section = new Section();
                            section.id = parser.getAttributeValue(null, "id");
                            section.link = parser.getAttributeValue(null, "link");
                            section.qflag = parser.getAttributeValue(null, "qflag");
                            // nextText moves the parser to the end tag, so the attributes are read first.
                            section.text = parser.nextText();
                            Log.d("main__setion", section.text);
                            // A Section outside any Chapter finds sectionList null here; the
                            // exception ends parsing and the books added so far are returned.
                            sectionList.add(section);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if (tagName.equals("Chapter")) {
                            Log.d("main__se", sectionList.size() + "");
                            chapter.sections = sectionList;
                            chapters.add(chapter);
                            // Clearing the locals makes the next Chapter start from new objects
                            // instead of reusing this one's list.
                            sectionList = null;
                            section = null;
                            chapter = null;
                        } else if (tagName.equals("Volume")) {
                            volume.chapter = chapters;
                            volumes.add(volume);
                            volume = null;
                            chapters = null;
                        } else if (tagName.equals("Catalog")) {
                            cateLog.volume = volumes;
                            eBook.cateLog = cateLog;
                            volumes = null;
                        } else if (tagName.equals("ebook")) {
                            // Only here does the book enter the result; tag names are compared
                            // case-sensitively, so the lowercase ebook must match exactly.
                            eBooks.add(eBook);
                        }
                        break;
                }
                // 获取下一个事件
                eventType = parser.next();
            }
        } catch (Exception e) {
            // The error is printed and swallowed; the method still returns the list as it stood.
            e.printStackTrace();
        }
        return eBooks;
    }
}

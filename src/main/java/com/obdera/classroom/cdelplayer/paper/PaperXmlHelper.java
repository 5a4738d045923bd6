/*
 * Reads the new-paper XML reply into a map and writes time points back out as XML.
 * parsePaperResponse walks the document with a pull parser. It takes the ReturnCode text and,
 * inside ReturnHTML, joins every nodeText into the paper and turns each node into a TimeNode whose
 * end is the next node's start. saveTimeList serializes such a list under a ret root with
 * clock-formatted times.
 */
package com.obdera.classroom.cdelplayer.paper;

import android.util.Xml;

import com.obdera.framework.util.TimeUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

@SuppressWarnings("rawtypes")
public class PaperXmlHelper {
    //加载新讲义字符串，返回（是否成功），（讲义），（时间点）
    @SuppressWarnings("unchecked")
    public static Map<String, Object> parsePaperResponse(InputStream stream) {
        XmlPullParser xmlPullParser = Xml.newPullParser();
        Map<String, Object> map = null;
        try {
            xmlPullParser.setInput(stream, "UTF-8");
            int eventType = xmlPullParser.getEventType();
            List<TimeNode> timelist = new ArrayList<>();
            TimeNode node = null;
            // Holds the last parsed videotime; a value that is not an integer leaves the previous
            // start in place for the next node.
            int start = 0;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        map = new HashMap<>();
                        break;
                    case XmlPullParser.START_TAG:
                        if (xmlPullParser.getName().equalsIgnoreCase("ReturnCode")) {
                            map.put("code", xmlPullParser.nextText());
                        } else if (xmlPullParser.getName().equalsIgnoreCase("ReturnHTML")) {
                            // The inner loop runs until the closing ReturnHTML tag; text events
                            // are tested first because getName is null for them. Input that ends
                            // early throws and is caught below.
                            int type = xmlPullParser.next();
                            StringBuffer buffer = new StringBuffer();
                            //循环解析html、nodeid、starttime、endtime
                            while (type == XmlPullParser.TEXT
                                    || !xmlPullParser.getName().equalsIgnoreCase("ReturnHTML")) {
                                switch (type) {
                                    case XmlPullParser.START_TAG:
                                        if (xmlPullParser.getName().equalsIgnoreCase("node")) {
                                            node = new TimeNode();
                                        } else if (xmlPullParser.getName().equalsIgnoreCase(
                                                "nodeid")) {
                                            node.setNodeId(xmlPullParser.nextText());
                                        } else if (xmlPullParser.getName().equalsIgnoreCase(
                                                "timestart")) {
                                            // timestart is read only to move past it; the start
                                            // comes from videotime.
                                            xmlPullParser.nextText();
                                        } else if (xmlPullParser.getName().equalsIgnoreCase(
                                                "videotime")) {
                                            try {
                                                start = Integer.valueOf(xmlPullParser.nextText());
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            // For videotime values 0, 30 and 75, the nodes end at
                                            // 30, 75 and 0; the last end is never set and keeps
                                            // the int default.
                                            node.setTimeStart(start);
                                            //上一段的结束时间等于本段的开始时间
                                            if (timelist.size() > 0) {
                                                timelist.get(timelist.size() - 1).setTimeEnd(start);
                                            }
                                        } else if (xmlPullParser.getName().equalsIgnoreCase("nodeText")) {
                                            // The paper is every nodeText content joined in
                                            // document order with no separator.
                                            buffer.append(xmlPullParser.nextText());
                                        }
                                        break;
                                    case XmlPullParser.END_TAG:
                                        if (xmlPullParser.getName().equalsIgnoreCase("node")) {
                                            //增加到集合
                                            timelist.add(node);
                                        }
                                        break;
                                }
                                type = xmlPullParser.next();
                            }
                            map.put("paper", buffer.toString());
                            map.put("timelist", timelist);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                    case XmlPullParser.END_DOCUMENT:
                        break;
                }
                eventType = xmlPullParser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    //保存时间点
    public static void saveTimeList(List<TimeNode> timeList, File savefile) {
        // A null list writes nothing; otherwise any existing file is overwritten with one timeNode
        // element per entry, each holding timestart, timeEnd and id.
        if (timeList == null) {
            return;
        }
        FileOutputStream fos = null;
        try {
            if (!savefile.exists()) {
                savefile.createNewFile();
            }
            XmlSerializer ser = Xml.newSerializer();
            fos = new FileOutputStream(savefile);
            ser.setOutput(fos, "UTF-8");
            ser.startDocument("UTF-8", true);
            ser.startTag("", "ret");
            int size = timeList.size();
            for (int i = 0; i < size; i++) {
                TimeNode node = timeList.get(i);
                ser.startTag("", "timeNode");
                ser.startTag("", "timestart");
                // Times pass through TimeUtil.formatClock, so the file holds clock strings rather
                // than the raw ints parsed from videotime.
                ser.text(TimeUtil.formatClock(node.getTimeStart()));
                ser.endTag("", "timestart");
                ser.startTag("", "timeEnd");
                ser.text(TimeUtil.formatClock(node.getTimeEnd()));
                ser.endTag("", "timeEnd");
                ser.startTag("", "id");
                ser.text(node.getNodeId());
                ser.endTag("", "id");
                ser.endTag("", "timeNode");
            }
            ser.endTag("", "ret");
            ser.endDocument();
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

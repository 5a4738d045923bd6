/*
 * XML helpers for the paper module. parsePaperHtml pull-parses a server response into a map with
 * the return code, the joined paper text and a time list. writeTimeList and parseTimeList write
 * the time list to timepoint.xml and read it back with DOM. writePaper stores the paper text,
 * encrypted when a key is given. getStartTime and findNodeId convert between node names and
 * playback positions, and two helpers convert between milliseconds and seconds.
 */
package app.paper;

import android.text.TextUtils;
import android.util.Xml;

import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.TimeUtil;
import com.obdera.framework.log.Logger;
import app.paper.model.TimeNode;
import app.support.crypto.CipherUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public class PaperXmlUtils {

    /**
     * 解析讲义的HTML片段
     */
    public static Map<String, Object> parsePaperHtml(String html) throws PaperException {
        // Empty input and a missing parser are thrown inside the try, so the catch rewraps them:
        // every failure after creating the parser reaches callers as code 2 with the last user
        // message.
        XmlPullParser parser = Xml.newPullParser();
        try {
            if (TextUtils.isEmpty(html)) {
                throw new PaperException(2, "parsePaperTimeList is fail,because html is null", "讲义html片段为空");
            }
            if (parser == null) {
                throw new PaperException(2, "parsePaperTimeList is fail,because parser is null", "解析时间点失败,实例化解析器失败");
            }
            //xml格式是UTF-8，所以这里读取的时候解析也用UTF-8
            parser.setInput(new ByteArrayInputStream(html.getBytes("UTF-8")), "UTF-8");
            // Passing null is fine, because the START_DOCUMENT event creates the map that
            // parseDocument returns.
            return parseDocument(null, parser);
        } catch (Exception e) {
            throw new PaperException(2, "parsePaperTimeList is fail , because is :" + e.toString(), "解析讲义时间点失败");
        }
    }
    /**
     * 解析节点
     * @param nodeList
     * @return
     */
    private static List<TimeNode> parseTimeNodes(NodeList nodeList) {
        // For each element, the first id, timestart and timeEnd descendants are read, and an
        // element missing any of the three texts is skipped.
        List<TimeNode> timeNodes = new ArrayList<>();
        if ((nodeList == null) && (nodeList.getLength() == 0)) {
            return timeNodes;
        }
        for (int i = 0; i < nodeList.getLength(); i++) {
            Element element = (Element) nodeList.item(i);
            if (element != null) {
                NodeList idNodeList = element.getElementsByTagName("id");
                NodeList startTimeNodeList = element.getElementsByTagName("timestart");
                NodeList endTimeNodeList = element.getElementsByTagName("timeEnd");
                if (idNodeList == null || startTimeNodeList == null || endTimeNodeList == null) {
                    continue;
                }
                String id = getNodeText(idNodeList);
                String timestart = getNodeText(startTimeNodeList);
                String timeEnd = getNodeText(endTimeNodeList);
                if(StringUtils.isNotEmpty(id) && StringUtils.isNotEmpty(timestart) && StringUtils.isNotEmpty(timeEnd)){
                    // A value that contains a double quote loses its first and last characters,
                    // for example "\"abc\"" becomes abc, so the quotes must wrap the whole value.
                    if (id.contains("\"")) {
                        id = id.substring(1, id.length() - 1);
                    }
                    if (timestart.contains("\"")) {
                        timestart = timestart.substring(1, timestart.length() - 1);
                    }
                    if (timeEnd.contains("\"")) {
                        timeEnd = timeEnd.substring(1, timeEnd.length() - 1);
                    }
                    // Clock strings become numeric times through TimeUtil.parseClock, matching the
                    // formatClock that writeTimeList uses.
                    TimeNode timeNode = new TimeNode(id, TimeUtil.parseClock(timestart), TimeUtil.parseClock(timeEnd));
                    timeNodes.add(timeNode);
                }
            }
        }
        return timeNodes;
    }

    /**
     * Walks the pull events, storing the ReturnCode text as "code". Inside ReturnHTML, a node tag
     * starts a TimeNode, nodeid names it, videotime sets its start, nodeText is appended to the
     * paper buffer, and the node end tag adds it to the list.
     */
    private static Map<String, Object> parseDocument(Map<String, Object> result, XmlPullParser parser) throws Exception {
        if (parser == null) {
            throw new PaperException(2, "parse Paper and time_list fail , because XmlPullParser is empty", "解析讲义失败");
        }
        int eventType = parser.getEventType();
        List<TimeNode> timeList = new ArrayList();
        TimeNode temp = null;
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    result = new HashMap(16);
                    break;
                case XmlPullParser.START_TAG:
                    if ("ReturnCode".equalsIgnoreCase(parser.getName())) {
                        result.put("code", parser.nextText());
                    } else if ("ReturnHTML".equalsIgnoreCase(parser.getName())) {
                        StringBuffer buffer = new StringBuffer();
                        eventType = parser.next();
                        while (true) {
                            // The inner loop consumes events until it meets an event named
                            // ReturnHTML that is not text, which is the end tag. The numbers 2, 3
                            // and 4 are XmlPullParser's START_TAG, END_TAG and TEXT.
                            if (eventType == 4 || !"ReturnHTML".equalsIgnoreCase(parser.getName())) {
                                switch (eventType) {
                                    case 2:
                                        if ("node".equalsIgnoreCase(parser.getName())) {
                                            temp = new TimeNode();
                                        }else if ("nodeid".equalsIgnoreCase(parser.getName())) {
                                            temp.setName(parser.nextText());
                                        } else if("timestart".equalsIgnoreCase(parser.getName())){
                                            // The timestart text is read and discarded, because
                                            // start times come only from videotime.
                                            parser.nextText();
                                        } else if ("videotime".equalsIgnoreCase(parser.getName())) {
                                            //设置节点开始时间
                                            int videoTime = Integer.valueOf(parser.nextText());
                                            temp.setStartTime(videoTime);
                                            //将上一个节点的结束时间设为当前节点的开始时间
                                            int size = timeList.size();
                                            if(size > 0) {
                                                TimeNode preTemp = timeList.get(size-1);
                                                preTemp.setEndTime(videoTime);
                                            }
                                        } else if ("nodeText".equalsIgnoreCase(parser.getName())) {
                                            String text = parser.nextText();
                                            buffer.append(text);
                                        }
                                        break;
                                    case 3:
                                        if ("node".equalsIgnoreCase(parser.getName())) {
                                            timeList.add(temp);
                                        }
                                        break;
                                }
                                eventType = parser.next();
                            } else {
                                // The paper and time list are stored only when the closing
                                // ReturnHTML tag is reached.
                                result.put("paper", buffer.toString());
                                result.put("timelist", timeList);
                                break;
                            }
                        }
                    }
                    break;
            }
            // After the inner loop breaks, this call advances past the ReturnHTML end tag.
            eventType = parser.next();
        }
        return result;
    }

    /**
     * xmlTimeList写入xml
     * @param timeList
     * @throws PaperException
     */
    public static void writeTimeList(List<TimeNode> timeList,File timePointFile) throws PaperException {
        // A null list is code 10, while an empty list still writes an empty ret element.
        if (timeList == null) {
            throw new PaperException(10, "serializeTimeList is fail,because : timeList is empty", "生成时间点失败");
        }
        FileOutputStream stream = null;
        try {
            if(!timePointFile.exists()) {
                timePointFile.createNewFile();
            }
            XmlSerializer xmlSerializer = Xml.newSerializer();//返回一个新的 XMLSerializer 实例对象
            stream = new FileOutputStream(timePointFile);
            xmlSerializer.setOutput(stream, "UTF-8");
            xmlSerializer.startDocument("UTF-8", true);
            // Layout: a ret element containing one timeNode per entry, each with timestart,
            // timeEnd (formatClock of start and end) and id, which are the tags parseTimeList
            // reads back.
            xmlSerializer.startTag("", "ret");
            for (int i = 0, size = timeList.size(); i < size; i++) {
                xmlSerializer.startTag("", "timeNode");
                xmlSerializer.startTag("", "timestart");
                xmlSerializer.text(TimeUtil.formatClock(timeList.get(i).getStartTime()));
                xmlSerializer.endTag("", "timestart");
                xmlSerializer.startTag("", "timeEnd");
                xmlSerializer.text(TimeUtil.formatClock(timeList.get(i).getEndTime()));
                xmlSerializer.endTag("", "timeEnd");
                xmlSerializer.startTag("", "id");
                xmlSerializer.text(timeList.get(i).getName());
                xmlSerializer.endTag("", "id");
                xmlSerializer.endTag("", "timeNode");
            }
            xmlSerializer.endTag("", "ret");
            xmlSerializer.endDocument();
            stream.flush();
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the partial file is deleted, so readTimeList finds no file rather
            // than a truncated one; then code 3 is thrown.
            timePointFile.delete();
            throw new PaperException(3, "serializeTimeList is fail,because :" + e.toString(), " 生成时间点失败");
        } finally {
            // Closes the stream when an exception skipped the close in the try; closing a
            // FileOutputStream a second time after success has no effect.
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * 讲义时间点Xml解析
     * @param document
     * @return
     * @throws PaperException
     */
    public static List<TimeNode> parseTimeList(Document document) throws PaperException {
        // The outer catch of Throwable also catches the PaperException thrown by the inner catch,
        // so every failure, including a null document, ends as null rather than code 5.
        try{
            try {
                Element root = document.getDocumentElement();

                if (root == null) {
                    return null;
                }

                NodeList nodeList = root.getElementsByTagName("timeNode");
                // Falls back to the lowercase timenode tag when no timeNode elements exist,
                // because DOM tag matching is case-sensitive.
                if ((nodeList == null) || ((nodeList != null) && (nodeList.getLength() == 0))) {
                    nodeList = root.getElementsByTagName("timenode");
                }
                if (nodeList == null) {
                    return null;
                }
                return parseTimeNodes(nodeList);
            } catch (Exception e) {
                e.printStackTrace();
                throw new PaperException(5, "parseTimeList is fail because : " + e.toString(), "解析时间点失败");
            }
        }catch (Throwable t){
            return null;
        }
    }
    private static String getNodeText(NodeList nodeList) {
        // Returns the value of the first matching element's first child, for example n1 from an id
        // element containing n1, and an empty string for a missing or childless element.
        Node itemNode = nodeList.item(0);
        if (itemNode != null) {
            if (itemNode.getFirstChild() != null) {
                return itemNode.getFirstChild().getNodeValue();
            }
        }
        return "";
    }

    /**
     * 根据nodeID，找到时间点 ,
     * 特殊：文件名是node1_1743号，时间点文件里是node01_1743
     */
    public static int getStartTime(List<TimeNode> timelist, String nodeId) {
        // Returns zero for a null or empty list or an id that no entry matches.
        if (timelist != null) {
            //满足特殊条件
            if (timelist.size() > 0) {
                String idTemp = timelist.get(0).getName();
                // Pads the requested id to the length of the first entry's name by widening every
                // "node" in it. For example, node7_20 is two characters shorter than a stored
                // node007_20 and becomes node007_20. Only differences of one to three characters
                // are padded.
                if (idTemp.length() - nodeId.length() == 1) {
                    nodeId = nodeId.replace("node", "node0");
                } else if (idTemp.length() - nodeId.length() == 2) {
                    nodeId = nodeId.replace("node", "node00");
                } else if (idTemp.length() - nodeId.length() == 3) {
                    nodeId = nodeId.replace("node", "node000");
                }
            }
            //从原来的xml中 找到呢
            if ((timelist != null) && (timelist.size() > 0)) {
                for (TimeNode temp : timelist) {
                    // Names are compared exactly after padding, and the first match wins.
                    if (temp.getName().equals(nodeId)) {
                        return temp.getStartTime();
                    }
                }
            }
        }
        return 0;
    }

    public static String findNodeId(List<TimeNode> timeList,int currentPosition) {
        if(timeList != null) {
            int startTime;
            int endTime;
            for(TimeNode node: timeList) {
                startTime = node.getStartTime();
                endTime  = node.getEndTime();
                // Returns the first node whose half-open range [start, end) contains the position,
                // or whose end is 0, whichever comes first in list order. For example, with nodes
                // 0–65 and 65–0, position 65 skips the first node and matches the second by its
                // zero end.
                if(((currentPosition >= startTime) && (currentPosition < endTime))  || (endTime == 0)) {
                    return node.getName();
                }
            }
        }
        // Returns an empty string for a null list or a position that no node matches.
        return "";
    }


    /**
     * 将讲义写入指定目录下的paper.xml
     * @param pathDir
     * @param paperHtml
     */
    public static void writePaper( String pathDir, String paperHtml,String encryptionKey) {
        // Nothing is written for an empty path or text. mkdir creates only the last folder, so the
        // parent folder must already exist.
        if (StringUtils.isEmpty(pathDir) || StringUtils.isEmpty(paperHtml)) {
            return;
        }
        File path = new File(pathDir);
        if (!path.exists()) {
            path.mkdir();
        }
        String paperXmlPath = pathDir + File.separator + "paper.xml";
        File paperFile = new File(paperXmlPath);
        if (!paperFile.exists()) {//防止重复写入
            try{
                paperFile.createNewFile();
                // An empty key stores plain text, whereas readPaperHtml needs a non-empty key and
                // always decrypts.
                paperHtml = StringUtils.isNotEmpty(encryptionKey) ? CipherUtils.encrypt(encryptionKey, paperHtml) : paperHtml;
                try (FileOutputStream stream = new FileOutputStream(paperFile)) {
                    // getBytes uses the platform default charset, which is UTF-8 on Android.
                    stream.write(paperHtml.getBytes());
                }
            }catch (Exception e) {
                e.printStackTrace();
                Logger.e("PaperUtil", "writeFile is fail,because : file path is empty. path is" + pathDir);
                // Failures are logged rather than thrown, and the partial file is removed so that
                // the existence check above lets a later call write it again.
                paperFile.delete();
            }
        }
    }

    /**
     * 将毫秒转换成秒
     *
     * @param time ： 毫秒
     * @return 秒
     */
    public static int millisToSeconds(long time) {
        // Integer division truncates, so 1999 ms gives 1 s, and the cast to int wraps for results
        // beyond Integer.MAX_VALUE.
        return (int) (time / 1000);
    }

    /**
     * 将秒转换成毫秒
     *
     * @param time ： 秒
     * @return 毫秒
     */
    public static int secondsToMillis(int time) {
        // The int multiplication wraps above 2,147,483 seconds; for example, 2,147,484 s gives a
        // negative result.
        return time * 1000;
    }


}

/*
 * Builds the XML upload body for record rows and reads the server's reply. toXml writes a header
 * of device ID, source, a minute-precision timestamp and an MD5 signature, then one Node element
 * per cursor row, and any error yields an empty string. parseResponse turns the reply into a map
 * holding a code and, when present, a time.
 */
package app.base.record.study.player.xml;

import android.database.Cursor;
import android.util.Xml;

import com.obdera.accmobile.scan.util.Md5Utils;
import com.obdera.accmobile.util2.DateUtils2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Date;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xmlpull.v1.XmlSerializer;

/**
 * 记录数据 XML 的生成与响应解析
 */
public class RecordXml {
    /**
     * 将游标中的记录序列化为 XML，出错时返回空字符串
     */
    public static String toXml(String DeviceID, String AgentID, Cursor cursor) {
        // A null cursor gives an empty string rather than a document without rows.
        if (cursor == null) {
            return "";
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            XmlSerializer serializer = Xml.newSerializer();
            // The same value goes into NowTime and into the signature, so the two always agree
            // within one call.
            String nowTime = DateUtils2.format(new Date(), "yyyy-MM-dd HH:mm");
            // Signs the device ID, the source value "1" and the timestamp joined together, the
            // same three values written in the header.
            String sign = Md5Utils.md5("" + DeviceID + "1" + nowTime);
            serializer.setOutput(stream, "UTF-8");
            serializer.startDocument("UTF-8", true);
            serializer.startTag("", "");
            serializer.startTag("", "DeviceID");
            serializer.text(DeviceID);
            serializer.endTag("", "DeviceID");
            {
                serializer.startTag("", "Source");
                serializer.text("1");
                serializer.endTag("", "Source");
            }

            {
                serializer.startTag("", "NowTime");
                serializer.text(nowTime);
                serializer.endTag("", "NowTime");
            }
            {
                serializer.startTag("", "Sign");
                serializer.text(sign);
                serializer.endTag("", "Sign");

            }
            // Reads from the cursor's current position to its end and leaves it there unclosed, so
            // rows before the current position are skipped.
            while (cursor.moveToNext()) {
                serializer.startTag("", "Node");
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    serializer.startTag("", cursor.getColumnName(i));
                    // A null column still gets its element, written empty.
                    if (cursor.getString(i) != null) {
                        if ("LastPlayTime".equals(cursor.getColumnName(i))) {
                            // LastPlayTime is parsed as an int and written back, so "0042" becomes
                            // "42"; a non-integer value throws and the whole result becomes the
                            // empty string.
                            serializer.text("" + Integer.parseInt(cursor.getString(i)));
                        } else {
                            serializer.text(cursor.getString(i));
                        }
                    } else {
                        serializer.text("");
                    }
                    serializer.endTag("", cursor.getColumnName(i));

                    // 第二列之后插入 agentID
                    if (1 == i) {
                        serializer.startTag("", "agentID");
                        serializer.text(AgentID);
                        serializer.endTag("", "agentID");
                    }
                }
                serializer.endTag("", "Node");
            }
            serializer.endTag("", "");

            serializer.endDocument();
            stream.flush();
            stream.close();
        } catch (Exception e) {
            return "";
        }
        String xmlStr = new String(stream.toByteArray());
        return xmlStr;
    }

    /**
     * 解析返回数据
     */
    public static HashMap<String, String> parseResponse(String response) {
        // A null reply gives null rather than a map, so callers need to check for both.
        if (response == null) {
            return null;
        }
        HashMap<String, String> responseMap = new HashMap<String, String>(16);
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            try {
                // 禁止 DOCTYPE，防止外部实体注入
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
                // 解析器不支持该特性时按原方式解析
            }
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document document = builder.parse(new InputSource(new ByteArrayInputStream(response.getBytes("utf-8"))));
            Element root = document.getDocumentElement();
            // Only the first msg and first time elements anywhere under the root are read.
            Node code = root.getElementsByTagName("msg").item(0);
            Node time = root.getElementsByTagName("time").item(0);
            // The code reflects only whether msg has content, not what it says: <msg>fail</msg>
            // still gives code "0", while a missing or empty msg gives "1".
            if (code != null && code.getFirstChild() != null) {
                responseMap.put("code", "0");
            } else {
                responseMap.put("code", "1");
            }
            if (time != null && time.getFirstChild() != null) {
                responseMap.put("time", time.getFirstChild().getNodeValue());
            }
            return responseMap;
        } catch (Exception e) {
            e.printStackTrace();
            return responseMap;
        }
    }
}

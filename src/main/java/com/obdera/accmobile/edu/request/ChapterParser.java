package com.obdera.accmobile.edu.request;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads the XML replies of the study upload services (for example {@code <code>1</code>}) into a
 * map from element name to its text; a name that occurs more than once keeps its last text.
 */
public class ChapterParser {

    /**
     * The reply as an InputStream or a String; anything else, or null, gives an empty map. A
     * malformed reply throws IllegalArgumentException.
     */
    public static Map<String, String> parseMap(Object response) {
        try {
            return read(response);
        } catch (Exception e) {
            throw new IllegalArgumentException("unreadable XML reply", e);
        }
    }

    private static Map<String, String> read(Object response) throws Exception {
        Map<String, String> map = new HashMap<String, String>();
        XmlPullParser parser = Xml.newPullParser();
        if (response instanceof InputStream) {
            parser.setInput((InputStream) response, "UTF-8");
        } else if (response instanceof String) {
            parser.setInput(new StringReader((String) response));
        } else {
            return map;
        }
        String name = null;
        int event = parser.getEventType();
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG) {
                name = parser.getName();
            } else if (event == XmlPullParser.TEXT && name != null) {
                String text = parser.getText();
                if (text != null && text.trim().length() > 0) {
                    map.put(name, text.trim());
                }
            } else if (event == XmlPullParser.END_TAG) {
                name = null;
            }
            event = parser.next();
        }
        return map;
    }
}

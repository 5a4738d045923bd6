package com.obdera.framework.util;

import com.obdera.framework.log.Logger;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads streams into text (UTF-8) and parses XML text.
 */
public class StreamUtils {

    /** The whole stream as UTF-8 text, closing it; "" if it cannot be read. */
    public static String readString(InputStream in) {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            Logger.error("StreamUtils", "read failed: " + e);
            return "";
        } finally {
            try {
                in.close();
            } catch (Exception ignored) {
            }
        }
    }

    public static String readAsString(InputStream in) {
        return readString(in);
    }

    public static String readStream(InputStream in) {
        return readString(in);
    }

    /** Parses the XML text into a DOM document. */
    public static Document parseDocument(String xml) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(xml)));
    }
}

package common.url;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Makes a URL safe to request: characters a URL may not hold as they are (spaces, Chinese text
 * …) are percent-encoded as UTF-8; the URL's own separators and existing escapes stay.
 */
public class UrlEncoder {

    private static final String KEEP = ":/?#[]@!$&'()*+,;=-._~%";

    public static String encode(String url) {
        if (url == null) {
            return null;
        }
        StringBuilder out = new StringBuilder(url.length());
        for (int i = 0; i < url.length(); ) {
            int c = url.codePointAt(i);
            i += Character.charCount(c);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || KEEP.indexOf(c) >= 0) {
                out.append((char) c);
            } else if (c == ' ') {
                out.append("%20");
            } else {
                String text = new String(Character.toChars(c));
                try {
                    out.append(URLEncoder.encode(text, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    out.append(text);
                }
            }
        }
        return out.toString();
    }
}

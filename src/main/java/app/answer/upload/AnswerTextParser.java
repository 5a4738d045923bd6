package app.answer.upload;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the parts of a question or answer text as the upload builds it: the written text, with
 * each uploaded picture appended as {@code <img src="url"/>} and a voice recording as
 * {@code <cdel_voice>url</cdel_voice>}.
 */
public class AnswerTextParser {

    private static final Pattern IMG_TAG = Pattern.compile("<img\\b[^>]*>", Pattern.CASE_INSENSITIVE);
    private static final Pattern IMG_SRC = Pattern.compile("src\\s*=\\s*[\"']([^\"']*)[\"']", Pattern.CASE_INSENSITIVE);
    private static final Pattern VOICE = Pattern.compile("<cdel_voice>(.*?)</cdel_voice>",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private static final Pattern HTML_TAG = Pattern.compile("</?[a-zA-Z][^>]*>");

    public static boolean hasImages(String content) {
        return content != null && IMG_TAG.matcher(content).find();
    }

    public static boolean hasImage(String content) {
        return hasImages(content);
    }

    public static boolean containsImage(String content) {
        return hasImages(content);
    }

    /** The picture addresses, in the order they appear. */
    public static List<String> getImages(String content) {
        List<String> images = new ArrayList<>();
        if (content == null) {
            return images;
        }
        Matcher tag = IMG_TAG.matcher(content);
        while (tag.find()) {
            Matcher src = IMG_SRC.matcher(tag.group());
            if (src.find() && src.group(1).length() > 0) {
                images.add(src.group(1));
            }
        }
        return images;
    }

    /** The voice recording's address, or "" when there is none. */
    public static String getAudio(String content) {
        if (content == null) {
            return "";
        }
        Matcher m = VOICE.matcher(content);
        return m.find() ? m.group(1).trim() : "";
    }

    public static String getVoice(String content) {
        return getAudio(content);
    }

    /** The text without its pictures and recording; other markup stays. */
    public static String getText(String content) {
        if (content == null) {
            return "";
        }
        String text = VOICE.matcher(content).replaceAll("");
        return IMG_TAG.matcher(text).replaceAll("").trim();
    }

    public static String getQuestion(String content) {
        return getText(content);
    }

    public static String getBody(String content) {
        return getText(content);
    }

    /** The text (pictures and recording aside) holds HTML markup, so it is shown in a web view. */
    public static boolean isHtml(String content) {
        return HTML_TAG.matcher(getText(content)).find();
    }

    public static boolean isWebContent(String content) {
        return isHtml(content);
    }

    /** The addresses in an image upload reply: a JSON array of objects with a "url". */
    public static ArrayList<String> parseImageUrls(String response) {
        ArrayList<String> urls = new ArrayList<>();
        if (response == null) {
            return urls;
        }
        try {
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                String url = item == null ? null : item.optString("url", null);
                if (url != null && url.length() > 0) {
                    urls.add(url);
                }
            }
        } catch (JSONException e) {
            return urls;
        }
        return urls;
    }
}

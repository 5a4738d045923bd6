package com.obdera.accmobile.edu.request;

import android.content.Context;
import android.util.Xml;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obdera.accmobile.jijiao.entity.Knowledge;
import com.obdera.accmobile.jijiao.entity.LoginType;
import com.obdera.accmobile.jijiao.entity.Province;
import com.obdera.accmobile.jijiao.entity.User;
import com.obdera.accmobile.jijiao.entity.Video;
import com.obdera.accmobile.jijiao.entity.VideoChapter;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Reads the XML replies of the study upload services (for example {@code <code>1</code>}) into a
 * map from element name to its text; a name that occurs more than once keeps its last text. The
 * continuing-education services answer in JSON: their replies are read into a map whose plain
 * members are text and whose lists (groups, logintype, users, points) are entity lists, member
 * names matched to the entities' fields without regard to case.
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

    /** Gson that matches JSON members to fields by lower-case name (see {@link #lowerKeys}). */
    private static final Gson GSON = new GsonBuilder().setFieldNamingStrategy(new FieldNamingStrategy() {
        @Override
        public String translateName(Field f) {
            return f.getName().toLowerCase(Locale.US);
        }
    }).create();

    /** The lists of the JSON replies and the entity each element is read as. */
    private static final Map<String, Class<?>> LIST_TYPES = new HashMap<String, Class<?>>();

    static {
        LIST_TYPES.put("groups", Province.class);
        LIST_TYPES.put("logintype", LoginType.class);
        LIST_TYPES.put("users", User.class);
        LIST_TYPES.put("points", Knowledge.class);
    }

    private static String readText(Object response) throws Exception {
        if (response instanceof String) {
            return (String) response;
        }
        if (!(response instanceof InputStream)) {
            return null;
        }
        InputStream in = (InputStream) response;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    /** A copy of the JSON with every object member name in lower case. */
    private static JsonElement lowerKeys(JsonElement element) {
        if (element.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                copy.add(entry.getKey().toLowerCase(Locale.US), lowerKeys(entry.getValue()));
            }
            return copy;
        }
        if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : element.getAsJsonArray()) {
                copy.add(lowerKeys(item));
            }
            return copy;
        }
        return element;
    }

    private static <T> List<T> readList(JsonArray array, Class<T> type) {
        List<T> list = new ArrayList<T>();
        for (JsonElement item : array) {
            list.add(GSON.fromJson(lowerKeys(item), type));
        }
        return list;
    }

    /**
     * A continuing-education reply: its plain members as text under their own names (for example
     * "code", "MemberID"), its known lists as entity lists; an XML reply gives the plain map of
     * {@link #parseMap}. Null when the reply can not be read.
     */
    public static Map<String, Object> parseResult(Object response) {
        try {
            String text = readText(response);
            if (text == null) {
                return null;
            }
            text = text.trim();
            Map<String, Object> map = new HashMap<String, Object>();
            if (text.startsWith("<")) {
                map.putAll(read(text));
                return map;
            }
            JsonElement root = new JsonParser().parse(text);
            if (!root.isJsonObject()) {
                return null;
            }
            for (Map.Entry<String, JsonElement> entry : root.getAsJsonObject().entrySet()) {
                JsonElement value = entry.getValue();
                Class<?> type = LIST_TYPES.get(entry.getKey().toLowerCase(Locale.US));
                if (value.isJsonArray() && type != null) {
                    map.put(entry.getKey(), readList(value.getAsJsonArray(), type));
                } else if (value.isJsonPrimitive()) {
                    map.put(entry.getKey(), value.getAsString());
                } else if (!value.isJsonNull()) {
                    map.put(entry.getKey(), value);
                }
            }
            return map;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The region reply: "code" and the provinces with their regions under "groups". */
    public static Map<String, Object> parseObjectMap(InputStream response) {
        return parseResult(response);
    }

    /** The login-type reply: "code" and the agent's login types under "logintype". */
    public static Map<String, Object> parseLoginTypes(InputStream response) {
        Map<String, Object> map = parseResult(response);
        return map == null ? new HashMap<String, Object>() : map;
    }

    /** The knowledge-point reply: "code" and the points under "points". */
    public static Map<String, Object> parseKnowledge(InputStream response) {
        return parseLoginTypes(response);
    }

    /** A reply whose members are all read as text; null when it can not be read. */
    public static Map<String, String> parseStringMap(InputStream response) {
        Map<String, Object> result = parseResult(response);
        if (result == null) {
            return null;
        }
        Map<String, String> map = new HashMap<String, String>();
        for (Map.Entry<String, Object> entry : result.entrySet()) {
            if (entry.getValue() instanceof String) {
                map.put(entry.getKey(), (String) entry.getValue());
            }
        }
        return map;
    }

    /**
     * The chapters of a courseware with their videos: the first list of the reply whose entries
     * name a chapter; each chapter's videos are its first list. Null when the reply can not be
     * read.
     */
    public static ArrayList<VideoChapter> parseChapters(Context context, String cwId, String cwareId, String response) {
        try {
            JsonElement root = lowerKeys(new JsonParser().parse(response.trim()));
            JsonArray chapters = findList(root, "chapterid");
            if (chapters == null) {
                return null;
            }
            ArrayList<VideoChapter> result = new ArrayList<VideoChapter>();
            for (JsonElement item : chapters) {
                if (!item.isJsonObject()) {
                    continue;
                }
                JsonObject object = item.getAsJsonObject();
                VideoChapter chapter = GSON.fromJson(object, VideoChapter.class);
                chapter.setCwId(cwId);
                ArrayList<Video> videos = new ArrayList<Video>();
                for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                    if (entry.getValue().isJsonArray()) {
                        videos.addAll(readList(entry.getValue().getAsJsonArray(), Video.class));
                        break;
                    }
                }
                for (Video video : videos) {
                    video.setCwID(cwId);
                    video.setCwareID(cwareId);
                }
                chapter.setVideos(videos);
                result.add(chapter);
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The first array, searching depth first, whose first object has the (lower-case) member. */
    private static JsonArray findList(JsonElement element, String member) {
        if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            if (array.size() > 0 && array.get(0).isJsonObject() && array.get(0).getAsJsonObject().has(member)) {
                return array;
            }
            for (JsonElement item : array) {
                JsonArray found = findList(item, member);
                if (found != null) {
                    return found;
                }
            }
        } else if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                JsonArray found = findList(entry.getValue(), member);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

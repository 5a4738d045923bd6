/*
 * Turns paper HTML into a form the player can show and derives image names from it.
 * processPaperHtml swaps each quoted image path for a numbered local file and returns the new text
 * with a remote-to-local map; rewritePaperHtml swaps the same paths for full remote URLs. Both
 * then strip the same <% %> blocks, link targets, collapsible blocks and mouse handlers.
 * buildPaperUrl composes a request string, and collectImageUrls maps absolute image URLs to
 * MD5-named local files.
 */
package com.obdera.classroom.cdelplayer.paper;

import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 处理讲义html
 */
public class PaperHtmlUtil {
    /**
     * Returns a map with "html" (the rewritten text) and "map" (remote URL to local path), or null
     * when the text or courseDir is empty or any step throws; path is not checked.
     */
    public static HashMap<String, Object> processPaperHtml(String oldHtmlString, String path,
                                                           String courseDir, String imageUrl) {
        try {
            if (StringUtils.isNotEmpty(oldHtmlString) && StringUtils.isNotEmpty(courseDir)) {
                StringBuilder sb = new StringBuilder(oldHtmlString);
                HashMap<String, Object> rtnMap = new HashMap<>();
                HashMap<String, String> map = new HashMap<>();
                Matcher m;
                /*
                 * 遍历所有匹配"(../)*whatever.(jpg|gif)"的字符串，把图片地址替换为本地路径
				 */
                int index = 0;
                // Group 2 is the run of leading ../ segments, group 3 its last repetition and
                // group 4 the path. The extension test accepts lower-case gif and jpg, and also
                // mixes such as jif. The enclosing double quotes are part of the match.
                Pattern p = Pattern.compile("\"(((\\.\\./)*)([^\"]+\\.[gj][ip][fg]))\"");
                m = p.matcher(sb);
                // After each replacement the matcher is rebuilt and the search restarts from the
                // beginning; replacements drop the enclosing double quotes, so a handled path no
                // longer matches.
                while (m.find()) {
                    String fullUrl = "";
                    // A path with any ../ prefix is not fetched: the attribute is emptied and the
                    // element is hidden.
                    if (m.group(3) != null && !m.group(3).equals("")) {// 是否存在/../
                        fullUrl = "\"\"  style=\"display:none\"";
                    } else {
                        String remoteUrl;
                        // replaceFirst takes a regex, so "." removes the first character:
                        // "./img/a.jpg" becomes "/img/a.jpg" before it is appended after
                        // "/kcjzjy/".
                        if (m.group(4).startsWith("./")) {
                            remoteUrl = imageUrl + path + "/kcjzjy/"
                                    + m.group(4).replaceFirst(".", "");
                        } else if (m.group(4).startsWith("/")) {
                            remoteUrl = imageUrl + m.group(4);
                        } else if (m.group(4).startsWith("http://")) {
                            remoteUrl = m.group(4);
                        } else {
                            remoteUrl = imageUrl + path + "/kcjzjy/" + m.group(4);
                        }
                        // A repeated remote URL reuses its first local name. index counts every
                        // match, hidden and repeated ones included, so names have gaps: a hidden
                        // ../ image followed by a.jpg twice gives images1.gif for both a.jpg
                        // matches.
                        if (map.get(remoteUrl) != null && !map.get(remoteUrl).equals("")) {
                            fullUrl = map.get(remoteUrl);
                        } else {
                            fullUrl = courseDir + "/images" + index + ".gif";
                            map.put(remoteUrl, fullUrl);
                        }
                    }
                    int start = m.start();
                    int end = m.end();
                    // Local paths contain courseDir and are wrapped in single quotes; the
                    // hidden-image text is inserted as is.
                    if (fullUrl.contains(courseDir)) {
                        sb.replace(start, end, "'" + fullUrl + "'");
                    } else {
                        sb.replace(start, end, fullUrl);
                    }
                    m = p.matcher(sb);
                    index += 1;
                }

                String string = sb.toString();

                // Each found literal is removed everywhere in the current text while the matcher
                // keeps scanning the original string; only blocks whose body has no % or > are
                // removed.
                Pattern ppp = Pattern.compile("<%[^%>]+%>");
                m = ppp.matcher(string);
				/*
				 * ASP代码
				 */
                while (m.find()) {
                    string = string.replace(m.group(), "");
                }

				/*
				 * A标签使html折叠不显示
				 */
                ppp = Pattern.compile("<[A|a] href=\"[^\"]+\"");
                // The class [A|a] also matches a literal |; every such opening link has its href
                // emptied and is hidden.
                m = ppp.matcher(string);
                while (m.find()) {
                    string = string.replace(m.group(), "<A href=\"\" style=\"display:none\"");
                }

				/*
				 * 中括号折叠html
				 */
                ppp = Pattern.compile("<DIV class=showchild");
                // Only the exact upper-case "<DIV class=showchild" is matched.
                m = ppp.matcher(string);
                while (m.find()) {
                    string = string.replace(m.group(), "<div class=showchild style=\"display:none\"");
                }

				/*
				 * 触发事件
				 */
                ppp = Pattern.compile("onMouseOver=\"[^\"]+\" onMouseOut=\"[^\"]+\"");
                m = ppp.matcher(string);
                while (m.find()) {
                    string = string.replace(m.group(), "");
                }

                rtnMap.put("html", string);
                rtnMap.put("map", map);
                return rtnMap;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("PaperUtil", e.toString());
        }
        return null;
    }

    /**
     * 替换课件中的图片url
     *
     * @return 改换图片路径后的html
     */
    public static String rewritePaperHtml(String oldHtmlString, String path, String imageUrl) {
        // Returns "" when the text or path is empty or any step throws, for example when an image
        // path is present and imageUrl is null, which makes the contains check below fail.
        try {
            if (StringUtils.isNotEmpty(oldHtmlString) && StringUtils.isNotEmpty(path)) {
                StringBuilder sb = new StringBuilder(oldHtmlString);
                Matcher m;
                /*
                 * 遍历所有匹配"(../)*whatever.(jpg|gif)"的字符串，把图片地址替换为完整地址
				 */
                Pattern p = Pattern.compile("\"(((\\.\\./)*)([^\"]+\\.[gj][ip][fg]))\"");
                m = p.matcher(sb);
                while (m.find()) {
                    String fullUrl = "";
                    if (m.group(3) != null && !m.group(3).equals("")) {// 是否存在/../
                        fullUrl = "\"\"  style=\"display:none\"";
                    } else {
                        if (m.group(4).startsWith("./")) {
                            fullUrl = imageUrl + path + "/kcjzjy/"
                                    + m.group(4).replaceFirst(".", "");
                        } else if (m.group(4).startsWith("/")) {
                            fullUrl = imageUrl + m.group(4);
                        } else if (m.group(4).startsWith("http://")) {
                            fullUrl = m.group(4);
                        } else {
                            fullUrl = imageUrl + path + "/kcjzjy/" + m.group(4);
                        }
                    }

                    int start = m.start();
                    int end = m.end();
                    if (fullUrl.contains(imageUrl)) {
                        sb.replace(start, end, "'" + fullUrl + "'");
                    } else {
                        sb.replace(start, end, fullUrl);
                    }

                    m = p.matcher(sb);
                }

                String string = sb.toString();

                Pattern ppp = Pattern.compile("<%[^%>]+%>");
                m = ppp.matcher(string);
				/*
				 * ASP代码
				 */
                while (m.find()) {
                    string = string.replace(m.group(), "");
                }

				/*
				 * A标签使html折叠不显示
				 */
                ppp = Pattern.compile("<[A|a] href=\"[^\"]+\"");
                m = ppp.matcher(string);
                while (m.find()) {
                    string = string.replace(m.group(), "<A href=\"\" style=\"display:none\"");
                }

				/*
				 * 中括号折叠html
				 */
                ppp = Pattern.compile("<DIV class=showchild");
                m = ppp.matcher(string);
                while (m.find()) {
                    string = string.replace(m.group(), "<div class=showchild style=\"display:none\"");
                }

				/*
				 * 触发事件
				 */
                ppp = Pattern.compile("onMouseOver=\"[^\"]+\" onMouseOut=\"[^\"]+\"");
                m = ppp.matcher(string);
                while (m.find()) {
                    string = string.replace(m.group(), "");
                }
                return string;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("PaperUtil", e.toString());
        }
        return "";
    }

    /**
     * An empty itemId or doMainUrl gives "". New papers get the bracketed string
     * "[KCJYGET,cwareId,encodedItemId,testIn,ISNEW]"; old papers get a URL ending in
     * /kcjzjy/m<encodedItemId>.shtm, then $$ and testIn.
     */
    public static String buildPaperUrl(boolean isNew, String postUrl, String doMainUrl, String
            testIn, String cwareId, String itemId) {
        String paperUrl = "";
        if (StringUtils.isNotEmpty(itemId) && StringUtils.isNotEmpty(doMainUrl)) {
            String staticItemId = StringUtils.encode(itemId);
            if (isNew) {
                paperUrl = "[KCJYGET," + cwareId + "," + staticItemId + "," + testIn + ",ISNEW]";
            } else {
                // For a Netwangxiao domain, the first "class" in postUrl becomes "classx" (for
                // example "a/class/" turns into "a/classx/") and the extension becomes .shtmx.
                if (doMainUrl.contains("Netwangxiao")) {
                    postUrl = postUrl.replaceFirst("class", "classx");
                    paperUrl = postUrl + doMainUrl + "/kcjzjy/m" + staticItemId + ".shtmx$$" +
                            testIn;
                }else{
                    paperUrl = postUrl + doMainUrl + "/kcjzjy/m" + staticItemId + ".shtm$$" +
                            testIn;
                }
            }
        }
        Logger.info("PaperUtil", isNew + "后台讲义地址为" + paperUrl);
        return paperUrl;
    }

    public static Map<String, String> collectImageUrls(String html, String courseDir) {
        Map<String, String> map = new HashMap<>();
        String regular = "[\"']((http://)([^\"']+\\.[gjGJ][ipIP][fgFG]))[\"']";
        Pattern p = Pattern.compile(regular);
        Matcher m = p.matcher(html);
        while (m.find()) {
            String url = m.group(1);
            if (map.get(url) == null || map.get(url) == "") {
                map.put(url, courseDir + "/" + Md5Util.md5Utf8(url) + ".gif");
            }
        }
        return map;
    }
}

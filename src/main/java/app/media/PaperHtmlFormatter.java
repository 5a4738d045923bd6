/*
 * Rewrites an HTML fragment for display: image paths are made absolute under basePath or hidden,
 * then template tags, link targets, showchild divs and paired mouse handlers are removed or
 * hidden. Returns an empty string for empty input or any exception.
 */
package app.media;

import com.obdera.framework.util.StringUtils;
import com.obdera.framework.log.Logger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PaperHtmlFormatter {

    public static String formatHtml(String html, String basePath) {
        Matcher matcher;
        try {
            if (!StringUtils.isNotEmpty(html) || !StringUtils.isNotEmpty(basePath)) {
                return "";
            }
            // The pattern matches a double-quoted path ending in an extension such as .gif or
            // .jpg; group 2 is the whole ../ run and group 3 its last repetition, null when there
            // is none. The loop rebuilds its matcher after every edit and rescans from the start,
            // because replace shifts later offsets.
            StringBuilder htmlBuilder = new StringBuilder(html);
            // Group 3 holds any run of "../" prefixes.
            Pattern imagePattern = Pattern.compile("\"(((\\.\\./)*)([^\"]+\\.[gj][ip][fg]))\"");
            // 图片地址补全为 basePath 下的地址，带 ../ 前缀的图片隐藏
            for (matcher = imagePattern.matcher(htmlBuilder); matcher.find(); matcher = imagePattern.matcher(htmlBuilder)) {
                // Example with basePath /p: "img/a.jpg" becomes '/p/img/a.jpg', while "../a.gif"
                // becomes an empty quoted value followed by display:none.
                String replacement = (matcher.group(3) == null || matcher.group(3).isEmpty()) ? basePath + "/" + matcher.group(4) : "\"\"  style=\"display:none\"";
                int start = matcher.start();
                int end = matcher.end();
                // Only rewritten paths contain basePath, so they get single quotes, which keeps this
                // loop from matching them again.
                if (replacement.contains(basePath)) {
                    htmlBuilder.replace(start, end, "'" + replacement + "'");
                } else {
                    htmlBuilder.replace(start, end, replacement);
                }
            }
            html = htmlBuilder.toString();
            matcher = Pattern.compile("<%[^%>]+%>").matcher(html);
            while (matcher.find()) {
                // replace removes every copy of the matched text, and later finds still run on the
                // unmodified string, so repeats are harmless.
                html = html.replace(matcher.group(), "");
            }
            // Each link's href is emptied and the tag hidden.
            matcher = Pattern.compile("<[A|a] href=\"[^\"]+\"").matcher(html);
            while (matcher.find()) {
                html = html.replace(matcher.group(), "<A href=\"\" style=\"display:none\"");
            }
            matcher = Pattern.compile("<DIV class=showchild").matcher(html);
            while (matcher.find()) {
                html = html.replace(matcher.group(), "<div class=showchild style=\"display:none\"");
            }
            matcher = Pattern.compile("onMouseOver=\"[^\"]+\" onMouseOut=\"[^\"]+\"").matcher(html);
            while (matcher.find()) {
                html = html.replace(matcher.group(), "");
            }
            return html;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("PaperUtil", e.toString());
        }
        return "";
    }
}

package app.media;

import com.obdera.framework.util.StringUtils;
import com.obdera.framework.log.Logger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Rewrites HTML for display: completes image paths against a base path and hides links, child divs
 * and hover handlers.
 */
public class PaperHtmlFormatter {

    public static String formatHtml(String str, String str2) {
        Matcher matcher;
        try {
            // Either input empty gives "", and any exception also gives "".
            if (!StringUtils.isNotEmpty(str) || !StringUtils.isNotEmpty(str2)) {
                return "";
            }
            StringBuilder stringBuilder = new StringBuilder(str);
            // Group 3 holds any run of "../" prefixes.
            Pattern compile = Pattern.compile("\"(((\\.\\./)*)([^\"]+\\.[gj][ip][fg]))\"");
            // 图片地址补全为 str2 下的地址，带 ../ 前缀的图片隐藏
            for (matcher = compile.matcher(stringBuilder); matcher.find(); matcher = compile.matcher(stringBuilder)) {
                String str3 = (matcher.group(3) == null || matcher.group(3).isEmpty()) ? str2 + "/" + matcher.group(4) : "\"\"  style=\"display:none\"";
                int start = matcher.start();
                int end = matcher.end();
                // Only rewritten paths contain str2, so they get single quotes, which keeps this
                // loop from matching them again.
                if (str3.contains(str2)) {
                    stringBuilder.replace(start, end, "'" + str3 + "'");
                } else {
                    stringBuilder.replace(start, end, str3);
                }
            }
            str = stringBuilder.toString();
            matcher = Pattern.compile("<%[^%>]+%>").matcher(str);
            // String.replace removes every copy of the match at once; later find() calls keep
            // running on the original text.
            while (matcher.find()) {
                str = str.replace(matcher.group(), "");
            }
            matcher = Pattern.compile("<[A|a] href=\"[^\"]+\"").matcher(str);
            while (matcher.find()) {
                str = str.replace(matcher.group(), "<A href=\"\" style=\"display:none\"");
            }
            matcher = Pattern.compile("<DIV class=showchild").matcher(str);
            while (matcher.find()) {
                str = str.replace(matcher.group(), "<div class=showchild style=\"display:none\"");
            }
            matcher = Pattern.compile("onMouseOver=\"[^\"]+\" onMouseOut=\"[^\"]+\"").matcher(str);
            while (matcher.find()) {
                str = str.replace(matcher.group(), "");
            }
            return str;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("PaperUtil", e.toString());
        }
        return "";
    }
}

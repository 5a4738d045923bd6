package com.obdera.accmobile.ebook.utils;

import android.content.Context;
import android.graphics.Point;

import com.obdera.accmobile.ebook.entity.PageRead;
import com.obdera.accmobile.ebook.entity.Section;
import com.obdera.accmobile.ebook.entity.Settings;
import com.obdera.accmobile.ebook.pageimage.GroupLabel;
import com.obdera.accmobile.ebook.pageimage.HtmlTextLayout;
import com.obdera.accmobile.ebook.pageimage.ImageLabel;
import com.obdera.accmobile.ebook.pageimage.PageElement;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Turns the html of one section into its labels (text runs, images, tables) and splits them into
 * pages at the current text size, line spacing and screen size (see Settings). A page is stored as
 * the label and character it begins with; PageBitmap draws from there until the page is full.
 */
public class PageParser {

    /** Block tags: the text before and after them ends a paragraph. */
    private static final String BLOCK_TAGS =
            " p div br h1 h2 h3 h4 h5 h6 li ul ol blockquote pre tr table hr section article header footer dd dt ";
    /** Tags whose text is laid out with a paint of their own. */
    private static final String STYLED_TAGS = " h1 h2 h3 h4 h5 h6 sub sup ";
    /** Ids the book gives its paragraphs, e.g. "12" or "3-4", used as the labels' sources. */
    private static final Pattern ID_PATTERN = Pattern.compile("\\d+(-\\d+)*");
    private static final Pattern SPACES = Pattern.compile("\\s+");

    private PageParser() {
    }

    /**
     * Fills labels and pages from html. imageUrlPrefix is the part of the section's link before
     * "htm": a missing image is fetched from it plus the image path.
     */
    public static void parseHtml(Context context, String html, List<PageElement> labels, List<PageRead> pages,
                                 String imageUrlPrefix, Section section) {
        if (html == null || labels == null || pages == null) {
            return;
        }
        Document document = Jsoup.parse(html);
        Parser parser = new Parser(labels, imageUrlPrefix);
        parser.walk(document.body() != null ? document.body() : document);
        parser.endParagraph();
        paginate(context, labels, pages);
        if (section != null) {
            section.width = Settings.deviceWidth;
        }
    }

    /**
     * Lays the labels out one after another from the top of a page; where one reports the page full
     * (x = -1988, y = the character to go on from) a new page begins there. A label that cannot
     * begin even on an empty page is skipped.
     */
    static void paginate(Context context, List<PageElement> labels, List<PageRead> pages) {
        pages.clear();
        if (labels.isEmpty()) {
            return;
        }
        pages.add(new PageRead(0, 0));
        Point pos = new Point(Settings.getMaginLeft(), 0);
        int index = 0;
        int charIndex = 0;
        int pageLabel = 0;
        int pageChar = 0;
        boolean pageEmpty = true;
        while (index < labels.size()) {
            Point result = labels.get(index).layoutLine(context, new Point(pos), charIndex);
            if (result.x != -1988) {
                pos = result;
                index++;
                charIndex = 0;
                pageEmpty = false;
                continue;
            }
            int next = Math.max(0, result.y);
            if (pageEmpty && index == pageLabel && next <= pageChar) {
                // Nothing of this label fits on an empty page: leave it out.
                index++;
                charIndex = 0;
                pageLabel = index;
                pageChar = 0;
                if (index < labels.size()) {
                    pages.set(pages.size() - 1, new PageRead(index, 0));
                }
                continue;
            }
            pages.add(new PageRead(index, next));
            pageLabel = index;
            pageChar = next;
            charIndex = next;
            pageEmpty = true;
            pos = new Point(Settings.getMaginLeft(), 0);
        }
    }

    /**
     * Walks the document, gathering text into runs: a run ends where the style changes or a block
     * begins or ends.
     */
    private static class Parser {
        final List<PageElement> labels;
        final String imageUrlPrefix;
        final Map<String, Integer> runsPerId = new HashMap<String, Integer>();
        HtmlTextLayout lastText;
        boolean paragraphStart = true;
        int counter;

        Parser(List<PageElement> labels, String imageUrlPrefix) {
            this.labels = labels;
            this.imageUrlPrefix = imageUrlPrefix == null ? "" : imageUrlPrefix;
        }

        void walk(Element element) {
            for (Node node : element.childNodes()) {
                if (node instanceof TextNode) {
                    addText((TextNode) node);
                } else if (node instanceof Element) {
                    Element child = (Element) node;
                    String tag = child.tagName().toLowerCase(Locale.US);
                    if ("img".equals(tag)) {
                        addImage(child);
                    } else if ("table".equals(tag)) {
                        addTable(child);
                    } else if ("script".equals(tag) || "style".equals(tag) || "head".equals(tag)) {
                        continue;
                    } else {
                        boolean block = isBlock(tag);
                        if (block) {
                            endParagraph();
                        }
                        walk(child);
                        if (block) {
                            endParagraph();
                        }
                    }
                }
            }
        }

        static boolean isBlock(String tag) {
            return BLOCK_TAGS.contains(" " + tag + " ");
        }

        void endParagraph() {
            if (lastText != null) {
                lastText.newLine = true;
            }
            lastText = null;
            paragraphStart = true;
        }

        void addText(TextNode node) {
            String text = SPACES.matcher(node.getWholeText()).replaceAll(" ");
            if (paragraphStart) {
                text = text.trim();
            }
            if (text.isEmpty()) {
                return;
            }
            HtmlTextLayout layout = new HtmlTextLayout();
            layout.position = 0;
            layout.label = styleTag(node.parent());
            layout.text = text;
            layout.content = text;
            layout.source = sourceOf(node.parent());
            layout.visible = paragraphStart;
            paragraphStart = false;
            labels.add(layout);
            lastText = layout;
        }

        void addImage(Element img) {
            String src = img.attr("src");
            if (src == null || src.length() <= 3) {
                return;
            }
            endParagraph();
            ImageLabel image = new ImageLabel();
            image.position = 1;
            image.label = "img";
            image.imagePath = src.startsWith("../") ? src : "../" + src;
            image.fileName = imageUrlPrefix;
            image.content = img.attr("alt");
            image.source = sourceOf(img);
            labels.add(image);
            endParagraph();
        }

        void addTable(Element table) {
            endParagraph();
            GroupLabel group = new GroupLabel();
            group.label = "table";
            group.source = sourceOf(table);
            for (Element tr : table.getElementsByTag("tr")) {
                GroupLabel.Group row = new GroupLabel.Group();
                for (Element cell : tr.children()) {
                    String tag = cell.tagName().toLowerCase(Locale.US);
                    if (!"td".equals(tag) && !"th".equals(tag)) {
                        continue;
                    }
                    GroupLabel.Row item = new GroupLabel.Row();
                    item.text = cell.text().trim();
                    row.rows.add(item);
                }
                if (!row.rows.isEmpty()) {
                    group.groups.add(row);
                }
            }
            if (!group.groups.isEmpty()) {
                labels.add(group);
            }
            endParagraph();
        }

        /** The nearest heading, sub or sup around the text; plain text is a span. */
        static String styleTag(Node parent) {
            while (parent instanceof Element) {
                String tag = ((Element) parent).tagName().toLowerCase(Locale.US);
                if (STYLED_TAGS.contains(" " + tag + " ")) {
                    return tag;
                }
                parent = parent.parent();
            }
            return "span";
        }

        /**
         * The id of the nearest element that has one of the book's numeric ids: the first label
         * under it gets the id itself, later ones "id-n". Without such an id the labels are
         * numbered in order.
         */
        String sourceOf(Node node) {
            counter++;
            while (node instanceof Element) {
                Element element = (Element) node;
                String id = element.hasAttr("pid") ? element.attr("pid") : element.attr("id");
                if (id != null && ID_PATTERN.matcher(id).matches()) {
                    Integer runs = runsPerId.get(id);
                    runsPerId.put(id, runs == null ? 1 : runs + 1);
                    return runs == null ? id : id + "-" + runs;
                }
                node = node.parent();
            }
            return String.valueOf(counter);
        }
    }
}

package com.obdera.accmobile.ebook.entity;

import android.content.Context;
import android.util.Xml;

import com.obdera.framework.log.Logger;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The catalogue of the book being read, shared by the reader screens: its volumes, chapters and
 * sections (one section an html page of the book), read from the book's catalogue file
 * (&lt;ebook type padUrl pathurl&gt;&lt;Audition&gt;free sections&lt;/Audition&gt;&lt;Catalog&gt;
 * &lt;Volume id name&gt;&lt;Chapter id name&gt;&lt;Section id link qflag&gt;name&lt;/Section&gt;...),
 * and the reading position as a share of the whole book.
 */
public class BookCatalog {

    private static final String TAG = "BookCatalog";

    private static BookCatalog instance;

    /** The volumes of the book in order. */
    public List<Volume> Volumes = new ArrayList<>();
    /** How many sections a reader who has not bought the book may read; empty for none. */
    public String audition;
    /** "1" when the book has a cover picture (padUrl) to show while it downloads. */
    public String type;
    public String padUrl;
    public String pathurl;

    private final List<Section> allSections = new ArrayList<>();
    private String bookId;

    private BookCatalog() {
    }

    public static synchronized BookCatalog getInstance() {
        if (instance == null) {
            instance = new BookCatalog();
        }
        return instance;
    }

    /**
     * Drops the shared catalogue and the pages parsed for it; the next getInstance starts empty.
     */
    public static synchronized void recyle() {
        if (instance != null) {
            instance.clearPageInfo();
            instance = null;
        }
    }

    /**
     * Reads the catalogue of the book from its catalogue file (or from the catalogue text itself
     * when no such file exists). An unreadable catalogue leaves no sections.
     */
    public synchronized void setData(String pathOrContent, String bookId) {
        this.bookId = bookId;
        Volumes = new ArrayList<>();
        allSections.clear();
        audition = null;
        type = null;
        padUrl = null;
        pathurl = null;
        if (pathOrContent == null) {
            return;
        }
        InputStream in = null;
        try {
            File file = new File(pathOrContent);
            in = file.isFile() ? new FileInputStream(file) : new ByteArrayInputStream(pathOrContent.getBytes("UTF-8"));
            parse(in);
        } catch (Exception e) {
            Logger.error(TAG, "catalogue of " + bookId + " not read: " + e);
            Volumes = new ArrayList<>();
            allSections.clear();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    private void parse(InputStream in) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, null);
        Volume volume = null;
        Chapter chapter = null;
        int event = parser.getEventType();
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG) {
                String tag = parser.getName();
                if ("ebook".equalsIgnoreCase(tag)) {
                    type = parser.getAttributeValue(null, "type");
                    padUrl = parser.getAttributeValue(null, "padUrl");
                    pathurl = parser.getAttributeValue(null, "pathurl");
                } else if ("Audition".equalsIgnoreCase(tag)) {
                    audition = parser.nextText().trim();
                } else if ("Volume".equalsIgnoreCase(tag)) {
                    volume = new Volume();
                    volume.id = parser.getAttributeValue(null, "id");
                    volume.name = parser.getAttributeValue(null, "name");
                    volume.Chapters = new ArrayList<>();
                    Volumes.add(volume);
                } else if ("Chapter".equalsIgnoreCase(tag)) {
                    chapter = new Chapter();
                    chapter.id = parser.getAttributeValue(null, "id");
                    chapter.name = parser.getAttributeValue(null, "name");
                    chapter.piece_id = chapter.id;
                    chapter.piece_name = chapter.name;
                    chapter.Sections = new ArrayList<>();
                    if (volume == null) {
                        volume = new Volume();
                        volume.Chapters = new ArrayList<>();
                        Volumes.add(volume);
                    }
                    volume.Chapters.add(chapter);
                } else if ("Section".equalsIgnoreCase(tag)) {
                    Section section = new Section();
                    section.id = parser.getAttributeValue(null, "id");
                    section.link = parser.getAttributeValue(null, "link");
                    String qflag = parser.getAttributeValue(null, "qflag");
                    section.isHasExam = "1".equals(qflag);
                    section.name = parser.nextText().trim();
                    if (chapter == null) {
                        chapter = new Chapter();
                        chapter.Sections = new ArrayList<>();
                        if (volume == null) {
                            volume = new Volume();
                            volume.Chapters = new ArrayList<>();
                            Volumes.add(volume);
                        }
                        volume.Chapters.add(chapter);
                    }
                    section.VolumeName = volume != null ? volume.name : null;
                    section.ChapterName = chapter.name;
                    section.chapterId = chapter.id;
                    section.setPiece_id(chapter.id);
                    // A volume's or chapter's own link marks it a page of its own (the catalogue
                    // counts it as one); the link of its first section is not such a link.
                    if (chapter.Sections.isEmpty()) {
                        chapter.flag = section.isHasExam;
                    }
                    chapter.Sections.add(section);
                    allSections.add(section);
                }
            } else if (event == XmlPullParser.END_TAG) {
                String tag = parser.getName();
                if ("Chapter".equalsIgnoreCase(tag)) {
                    chapter = null;
                } else if ("Volume".equalsIgnoreCase(tag)) {
                    volume = null;
                }
            }
            event = parser.next();
        }
        // The first sections, as many as the audition gives, may be read without buying.
        int free = audition != null && audition.matches("\\d+") ? Integer.parseInt(audition) : 0;
        for (int i = 0; i < free && i < allSections.size(); i++) {
            allSections.get(i).isFree = true;
        }
    }

    /** Every section of the book in reading order. */
    public List<Section> getAllSection() {
        return allSections;
    }

    /**
     * Forgets the pages of every section, so they are laid out again (after a font change).
     */
    public synchronized void clearPageInfo() {
        for (Section section : allSections) {
            section.clearLabels();
            if (section.pageReads != null) {
                section.pageReads.clear();
                section.pageReads = null;
            }
        }
    }

    /**
     * The position of the section whose page is named by htmlIndex (its link up to "htm"), -1
     * when no section has it.
     */
    public int FindIndex(String htmlIndex) {
        if (htmlIndex == null || htmlIndex.length() == 0) {
            return -1;
        }
        for (int i = 0; i < allSections.size(); i++) {
            String link = allSections.get(i).link;
            if (link == null) {
                continue;
            }
            String name = link.substring(link.lastIndexOf('/') + 1);
            String index = name.split("htm")[0];
            if (htmlIndex.equals(index) || htmlIndex.equals(trimDot(index)) || htmlIndex.equals(allSections.get(i).id)) {
                return i;
            }
        }
        return -1;
    }

    private static String trimDot(String s) {
        return s.endsWith(".") ? s.substring(0, s.length() - 1) : s;
    }

    /**
     * How far the page is into the book, as a percentage without its sign ("12.5"; the screens
     * add the "%"); empty when the section is unknown.
     */
    public String getProgress(Context context, int htmlIndex, int pageIndex) {
        int count = allSections.size();
        if (htmlIndex < 0 || htmlIndex >= count) {
            return "";
        }
        float within = 0f;
        List<PageRead> pages = allSections.get(htmlIndex).getPageReads(context);
        if (pages != null && pages.size() > 0) {
            within = Math.min(pageIndex + 1, pages.size()) / (float) pages.size();
        }
        float percent = (htmlIndex + within) * 100f / count;
        return String.format(Locale.US, "%.1f", percent);
    }

    /**
     * Whether the section exists and has at least pageIndex + 1 pages; the section is laid out
     * first when it has not been.
     */
    public static boolean SectionHtmlPageexExist(Context context, int htmlIndex, int pageIndex) {
        List<Section> sections = getInstance().allSections;
        if (htmlIndex < 0 || htmlIndex >= sections.size() || pageIndex < 0) {
            return false;
        }
        List<PageRead> pages = sections.get(htmlIndex).getPageReads(context);
        return pages != null && pageIndex < pages.size();
    }
}

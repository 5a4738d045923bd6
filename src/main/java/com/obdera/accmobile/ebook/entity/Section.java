/*
 * Represents one HTML section of a book and builds its layout on demand: PageParser.parseHtml
 * fills cruLabels with the page elements and pageReads with the pagination, from HTML passed in or
 * read from the book's htm folder. The directory comes from ReadActivity.isBought, onlineBookDir
 * or offlineBookDir, and ReadActivity.bookId. The methods that touch the two lists lock the
 * instance, so a parse and a read of the lists do not overlap. getHtmlInfo keeps only the
 * pagination, getsearchLabels parses into lists of its own, and clearLabels releases the labels.
 */
package com.obdera.accmobile.ebook.entity;

import android.content.Context;
import android.util.Log;

import com.obdera.accmobile.ebook.ui.ReadActivity;
import com.obdera.accmobile.ebook.utils.PageParser;
import com.obdera.accmobile.ebook.utils.ReadUtils;
import com.obdera.accmobile.ebook.pageimage.PageElement;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个html文件
 */
public class Section {
    public static final int TYPE_SECTION = 0;
    public static final int TYPE_CHAPTER = 1;
    public static final int TYPE_VOLUME = 2;
    public String id;
    public String link;
    public String name;
    public String size;
    public String VolumeName;
    public String ChapterName;
    public List<PageElement> cruLabels; // 某章节的某页中的图标列表
    public List<PageRead> pageReads; // 存放分页信息
    public String chapterId;
    /**
     * Holds one of TYPE_SECTION, TYPE_CHAPTER or TYPE_VOLUME.
     */
    public int type = TYPE_SECTION;// type 0-节，1-章，2-卷
    public boolean isSubmit = false;
    public boolean isHasExam;
    public boolean isFree = false;
    public int width = -1;
    public long fileSize = 0;
    private String piece_id = "aaaa";

    /**
     * pageReads is kept, so getPageReads still returns the old pages while the next getCruLabels
     * call parses the file again. System.gc only asks the VM for a collection.
     */
    public void clearLabels() {
        synchronized (this) {
            if (cruLabels != null) {
                cruLabels.clear();
                cruLabels = null;
                System.gc();
            }
        }
    }

    public boolean cruLabelsIsEmpty() {
        synchronized (this) {
            if (cruLabels == null || cruLabels.size() == 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Parses only when the labels are null or empty. The file name is the last "/" segment of link
     * and htmlIndex is the text before the first "htm": link "a/5.htm" gives file "5.htm" and
     * htmlIndex "a/5.". If parsing throws, the trace is printed and whatever was filled so far is
     * returned.
     */
    public List<PageElement> getCruLabels(Context context) {
        synchronized (this) {
            if (cruLabels == null || cruLabels.size() == 0) {
                try {
                    String htmlFile = "";
                    if (link != null) {
                        String[] tags = link.split("/");
                        if (tags != null && tags.length > 0) {
                            htmlFile = tags[tags.length - 1];
                        }
                    }
                    String htmlIndex = "";
                    String[] indexsStrs = null;
                    if (link != null) {
                        indexsStrs = link.split("htm");
                    }
                    if (indexsStrs != null && indexsStrs.length > 0) {
                        htmlIndex = link.split("htm")[0];
                    }
                    // Both lists are replaced, so any earlier pagination is rebuilt along with the
                    // labels.
                    cruLabels = new ArrayList<PageElement>();
                    pageReads = new ArrayList<PageRead>();
                    PageParser.parseHtml(context, ReadUtils.readFile((ReadActivity.isBought ? ReadActivity.onlineBookDir : ReadActivity.offlineBookDir) + "/"
                                    + ReadActivity.bookId + "/htm/" + htmlFile, ReadActivity.isBought), cruLabels,
                            pageReads, htmlIndex, this);
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
            return cruLabels;
        }
    }

    /**
     * 获取当前htm匹配标签的偏移量
     */
    public void getHtmlInfo(Context context, String html) {
        // Returns early when both lists already hold entries. Parsing runs only when pageReads is
        // null or empty. If pageReads has entries but the labels are empty, nothing changes.
        synchronized (this) {
            if (pageReads != null && cruLabels != null
                    && cruLabels.size() > 0 && pageReads.size() > 0)
                return;
            if (pageReads == null || pageReads.size() == 0) {
                cruLabels = new ArrayList<PageElement>();
                pageReads = new ArrayList<PageRead>();
                String htmlIndex = "";
                String[] indexsStrs = null;
                if (link != null) {
                    indexsStrs = link.split("htm");
                }
                if (indexsStrs != null && indexsStrs.length > 0) {
                    htmlIndex = link.split("htm")[0];
                }
                // 偏移量
                PageParser.parseHtml(context, html, cruLabels, pageReads,
                        htmlIndex, this);
                // Only the pagination is kept, so cruLabelsIsEmpty is true afterwards and
                // getCruLabels will read the file again.
                cruLabels.clear();
                cruLabels = null;
            }
        }
    }

    /**
     * Parses the section file the same way as getCruLabels, but only when pageReads is null or
     * empty.
     */
    public List<PageRead> getPageReads(Context context) {
        synchronized (this) {
            if (pageReads == null || pageReads.size() == 0) {
                try {
                    String htmlFile = "";
                    String htmlIndex = "";
                    String[] indexsStrs = null;
                    if (link != null) {
                        String[] tags = link.split("/");
                        if (tags != null && tags.length > 0) {
                            htmlFile = tags[tags.length - 1];
                        }
                        indexsStrs = link.split("htm");
                    }
                    if (indexsStrs != null && indexsStrs.length > 0) {
                        htmlIndex = link.split("htm")[0];
                    }
                    cruLabels = new ArrayList<PageElement>();
                    pageReads = new ArrayList<PageRead>();
                    PageParser.parseHtml(context,
                            ReadUtils.readFile((ReadActivity.isBought ? ReadActivity.onlineBookDir : ReadActivity.offlineBookDir)
                                    + "/" + ReadActivity.bookId + "/htm/" + htmlFile,
                                    ReadActivity.isBought), cruLabels, pageReads,
                            htmlIndex, this);
                } catch (Exception e) {
                    Log.e("getPageReads", "parse failed: " + link, e);
                    // After a failure both lists are cleared, so the caller gets an empty list and
                    // the next call tries again.
                    cruLabels.clear();
                    pageReads.clear();
                }
            }
            return pageReads;
        }
    }

    /**
     * Blank HTML returns false without touching the lists, and existing labels return true without
     * parsing. Otherwise both lists are replaced by a parse of html, and the result is true only
     * when at least one element was produced.
     */
    public boolean makeCruLabels(Context context, String html) {

        synchronized (this) {
            if (html == null || html.trim().length() <= 0) {
                Log.d("makeCruLabels", "content is null");
                return false;
            }
            if (cruLabels != null && cruLabels.size() != 0)
                return true;
            cruLabels = new ArrayList<PageElement>();
            pageReads = new ArrayList<PageRead>();
            String htmlIndex = "";
            String[] indexsStrs = null;
            if (link != null) {
                indexsStrs = link.split("htm");
            }
            if (indexsStrs != null && indexsStrs.length > 0) {
                htmlIndex = link.split("htm")[0];
            }
            PageParser.parseHtml(context, html, cruLabels, pageReads,
                    htmlIndex, this);

            if (cruLabels == null || cruLabels.size() == 0)
                return false;
            return true;
        }
    }

    /**
     * The local lists shadow the fields, so each call parses the file again and returns a new
     * list. The pagination built alongside is discarded. On failure the list holds whatever was
     * parsed before the exception, possibly nothing.
     */
    public List<PageElement> getsearchLabels(Context context) {
        List<PageElement> cruLabels = null;
        List<PageRead> pageReads = null;
        cruLabels = new ArrayList<PageElement>();
        pageReads = new ArrayList<PageRead>();

        try {
            String htmlFile = "";
            if (link != null) {
                String[] tags = link.split("/");
                if (tags != null && tags.length > 0) {
                    htmlFile = tags[tags.length - 1];
                }
            }
            String htmlIndex = "";
            String[] indexsStrs = null;
            if (link != null) {
                indexsStrs = link.split("htm");
            }
            if (indexsStrs != null && indexsStrs.length > 0) {
                htmlIndex = link.split("htm")[0];
            }
            PageParser.parseHtml(context,
                    ReadUtils.readFile((ReadActivity.isBought ? ReadActivity.onlineBookDir : ReadActivity.offlineBookDir) + "/"
                            + ReadActivity.bookId + "/htm/" + htmlFile, ReadActivity.isBought),

                    cruLabels, pageReads, htmlIndex, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cruLabels;
    }

    public void printOut() {

    }

    public String getPiece_id() {
        return piece_id;
    }

    public void setPiece_id(String piece_id) {
        this.piece_id = piece_id;
    }
}

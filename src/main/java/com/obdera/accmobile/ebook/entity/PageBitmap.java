/*
 * Renders the three page images a reader keeps at once, previous (1), current (2) and next (3),
 * each held in its own shared static instance returned by getInstance. setIndex takes the current
 * page's section and page index, works out this instance's own position from whichPage, and then
 * either adopts a supplied bitmap or calls makeBitmap. makeBitmap paints the cover image as
 * background, then drawContent lays out the section's labels from the page's start point and
 * gathers the page text for speech. stateOfBitmap records the outcome, and recyleAll frees all
 * three bitmaps and empties the slots.
 */
package com.obdera.accmobile.ebook.entity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import com.obdera.accmobile.ebook.pageimage.HtmlTextLayout;
import com.obdera.accmobile.ebook.pageimage.PageElement;
import com.obdera.accmobile.ebook.ui.ReadActivity;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtils;

import java.io.File;
import java.util.List;

public class PageBitmap {
    /**
     * The three slots are filled lazily by getInstance and set back to null by recyleAll, so the
     * next getInstance after that builds a fresh instance with no indices.
     */
    private static PageBitmap nexPageBitmap;
    private static PageBitmap cruPageBitmap;
    private static PageBitmap prePageBitmap;
    private int whichPage;
    public Bitmap bitmap = null;
    public int htmlIndex = -1;
    public int pageIndex = -1;
    public int stateOfBitmap = STATE_OF_BITMAP_INIT;
    /**
     * Text drawn on this page, filled by drawContent or passed into setIndex. Each text label's
     * part is followed by a "<labelId>…</labelId>" marker holding that label's source.
     */
    private String pageBitmapContent;

    /**
     * 由页面位置构造（1上一页，2当前页，3下一页）
     *
     * @param whichPage
     */
    private PageBitmap(int whichPage) {
        this.whichPage = whichPage;
    }

    /**
     * 绘制内容
     * @param context
     * @param canvas
     * @param htmlIndex
     * @param pageIndex
     * @param whichPage
     */

    private void drawContent(Context context, Canvas canvas, int htmlIndex,
                             int pageIndex, int whichPage) {
        String text ="";
        // isClear is looked up for this page position and passed into every layout call.
        boolean isClear = PageWordRect.getInstance(whichPage).isClear();


        // When the section or page does not exist, nothing is drawn and pageBitmapContent keeps
        // whatever it held before.
        if (!BookCatalog.SectionHtmlPageexExist(context, htmlIndex, pageIndex))
            return;
        List<PageRead> pages = (BookCatalog.getInstance().getAllSection()
                .get(htmlIndex)).getPageReads(context);
        List<PageElement> labels = (BookCatalog.getInstance().getAllSection()
                .get(htmlIndex)).getCruLabels(context);
        if (pages == null || labels == null || pages.size() == 0
                || labels.size() == 0)
            return;
        // The PageRead gives the label where this page starts and the character offset within it.
        // For example, BasicLabelsIndex 4 and textIndex 120 start drawing at label 4, character
        // 120.
        int lableIndex = pages.get(pageIndex).BasicLabelsIndex;
        int charIndex = pages.get(pageIndex).textIndex;
        StringBuffer sb = new StringBuffer();
        if (pages != null && pages.size() > pageIndex && labels != null) {
            Point point = new Point();
            // Layout starts at the left margin with y 0, and each layoutCanvasLine call returns
            // the point where the next label continues.
            point.x = Settings.getMaginLeft();

            point.y = 0;

            while (true) {
                PageElement label = labels.get(lableIndex);
                point = label.layoutCanvasLine(context, canvas, point,
                        charIndex, isClear, whichPage);
                // 此页已经绘制完成，一行没有绘制
                if (point.x == -1988) {
                    // 0 为文本标签
                    if (label.position == 0) {
                        text = ((HtmlTextLayout) label).text.substring(
                                charIndex, point.y);
                        // 为了语音朗读
                        if (StringUtils.isNotEmpty(text)) {
                            sb.append(text);
                            sb.append("<labelId>").append(label.source)
                                    .append("</labelId>");
                        }
                    }
                    pageBitmapContent = sb.toString();

                    return;
                } else {
                    if (label.position == 0) {
                        // The label was drawn to its end, so everything from charIndex onward
                        // belongs to this page.
                        text = ((HtmlTextLayout) label).text
                                .substring(charIndex);
                        // 为了语音朗读
                        if (StringUtils.isNotEmpty(text)) {
                            sb.append(text);
                            sb.append("<labelId>").append(label.source)
                                    .append("</labelId>");
                        }
                    }

                }
                lableIndex++;
                // Only the first label on a page can start mid-text, so every later label starts
                // at character 0.
                charIndex = 0;
                // Running out of labels means the page ends at the section's last label, and the
                // content gathered so far is kept.
                if (lableIndex >= labels.size()) {
                    pageBitmapContent = sb.toString();
                    Logger.info("soundplay",  PageBitmap.class.getSimpleName()+":"+sb.toString());
                    return;
                }

            }
        }

    }

    /**
     * Values 1, 2 and 3 return their cached instance. Any other value builds a new instance that
     * replaces the current-page slot and carries that value as whichPage.
     */
    public static PageBitmap getInstance(int whichPage) {
        switch (whichPage) {
            case 1:
                if (prePageBitmap == null) {
                    prePageBitmap = new PageBitmap(whichPage);
                }

                return prePageBitmap;
            case 2:
                if (cruPageBitmap == null) {
                    cruPageBitmap = new PageBitmap(whichPage);
                }
                return cruPageBitmap;
            case 3:
                if (nexPageBitmap == null) {
                    nexPageBitmap = new PageBitmap(whichPage);
                }
                return nexPageBitmap;
        }
        cruPageBitmap = new PageBitmap(whichPage);
        return cruPageBitmap;

    }

    /**
     * Exceptions while fetching the lists are caught and leave them null, which leads to the
     * fallback branch. The fallback still makes a background-only bitmap so the page has an image.
     */
    private void makeBitmap(Context context) {
        List<PageRead> pageReads = null;
        List<PageElement> labels = null;

        try {
            pageReads = BookCatalog.getInstance().getAllSection().get(htmlIndex)
                    .getPageReads(context);
            labels = (BookCatalog.getInstance().getAllSection().get(htmlIndex))
                    .getCruLabels(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Rendering needs non-empty page and label lists and a pageIndex inside the page list.
        // Otherwise only the background is drawn.
        if (pageReads != null && pageReads.size() != 0 && labels != null && labels.size() != 0 && (pageIndex >= 0 && pageIndex < pageReads.size())
                ) {
            bitmap = Bitmap.createBitmap(Settings.deviceWidth,
                    Settings.deviceHeigh, Bitmap.Config.RGB_565);

            Canvas canvas = new Canvas(bitmap);

            // The context must be a ReadActivity, since the cast throws ClassCastException for any
            // other Context.
            ReadActivity act = (ReadActivity) context;
            // The cover is scaled from its full size to the whole device area, so its aspect ratio
            // can change.
            canvas.drawBitmap(act.getCoverBitmap(), new Rect(0, 0, act.getCoverBitmap().getWidth(), act
                            .getCoverBitmap().getHeight()), new Rect(0, 0,
                            Settings.deviceWidth, Settings.deviceHeigh),
                    new Paint());
            this.drawContent(context, canvas, this.htmlIndex, this.pageIndex,
                    whichPage);

            // The word rectangles are drawn after the text so they lie on top of it.
            PageWordRect.getInstance(whichPage).drawRect(canvas);
            // READY is set even when drawContent returned early without drawing any text.
            stateOfBitmap = STATE_OF_BITMAP_READY;
        } else {
            //list没有内容
            String htmlName ="";
            if (htmlIndex >= 0 && BookCatalog.getInstance().getAllSection().size()>htmlIndex){
                if (BookCatalog.getInstance().getAllSection().get(htmlIndex)!=null){
                    if( (BookCatalog.getInstance().getAllSection().get(htmlIndex)).link != null){
                        // htmlName is the last path segment of the section link. For example,
                        // "OEBPS/htm/ch01.htm" gives "ch01.htm".
                        String[] htmlName1 = (BookCatalog.getInstance().getAllSection().get(htmlIndex)).link.split("/");
                        if (htmlName1 != null && htmlName1.length > 0) {
                            htmlName = htmlName1[htmlName1.length - 1];
                        }
                    }
                }
            }


            // The directory depends on isBought, giving <dir>/<bookId>/htm/<htmlName>.
            String filePath =(ReadActivity.isBought?ReadActivity.onlineBookDir:ReadActivity.offlineBookDir)+"/"+ReadActivity.bookId+"/htm/"+htmlName;

            File ebookHtmlFile = new File(filePath);
            // If the file exists, stateOfBitmap keeps its earlier value, which is INIT when
            // reached through setIndex.
            if(!ebookHtmlFile.exists()){
                stateOfBitmap = STATE_OF_BITMAP_NOFILE;
            }

            bitmap = Bitmap.createBitmap(Settings.deviceWidth,
                    Settings.deviceHeigh, Bitmap.Config.RGB_565);

            Canvas canvas = new Canvas(bitmap);

            ReadActivity act = (ReadActivity) context;
            canvas.drawBitmap(act.getCoverBitmap(), new Rect(0, 0, act.getCoverBitmap().getWidth(), act
                            .getCoverBitmap().getHeight()), new Rect(0, 0,
                            Settings.deviceWidth, Settings.deviceHeigh),
                    new Paint());

        }
    }

    /**
     * Each slot's bitmap is recycled if it is still live, and then both the bitmap and the slot
     * are set to null. System.gc is requested once after all three.
     */
    public static void recyleAll() {
        if (prePageBitmap != null) {
            if (prePageBitmap.bitmap != null
                    && !prePageBitmap.bitmap.isRecycled())
                prePageBitmap.bitmap.recycle();
            prePageBitmap.bitmap = null;
            prePageBitmap = null;
        }

        if (cruPageBitmap != null) {
            if (cruPageBitmap.bitmap != null
                    && !cruPageBitmap.bitmap.isRecycled())
                cruPageBitmap.bitmap.recycle();
            cruPageBitmap.bitmap = null;
            cruPageBitmap = null;
        }

        if (nexPageBitmap != null) {
            if (nexPageBitmap.bitmap != null
                    && !nexPageBitmap.bitmap.isRecycled())
                nexPageBitmap.bitmap.recycle();
            nexPageBitmap.bitmap = null;
            nexPageBitmap = null;
        }
        System.gc();
    }

    public String getBitmapContext() {
        // Null until drawContent or setIndex has set it.
        return pageBitmapContent;
    }

    /**
     * Only the bitmap is freed; the instance, its indices and stateOfBitmap stay as they were.
     */
    public void recyle() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            System.gc();
        }

        bitmap = null;
    }

    public void refreshBitmap(Context context) {
        // Re-renders with the indices already stored by setIndex.
        makeBitmap(context);
    }

    /**
     * 同上，不过同时会清除相关Html的标签
     *
     * @param context
     */
    public void refreshBitmapClearingLabels(Context context) {
        // htmlIndex is range-checked before clearing labels. An out-of-range index skips the clear
        // but still re-renders.
        List<Section> sections = BookCatalog.getInstance().getAllSection();
        if (sections != null && htmlIndex >= 0 && htmlIndex < sections.size())
            sections.get(htmlIndex).clearLabels();
        makeBitmap(context);
    }

    /**
     * 这里，如果httmlIndex,与pageIndex并不是当前bitmap的pageIndex，htmlIndex 需要处理成准确的pageIndex和
     * htmlIndex
     *
     * @param htmlIndex
     * @param pageIndex
     * @param pageContent
     */
    public void setIndex(Context context, int htmlIndex, int pageIndex,
                         Bitmap bitmap, String pageContent) {
        // The state is reset on every call, so a value left from an earlier page cannot survive.
        stateOfBitmap = STATE_OF_BITMAP_INIT;
        // The arguments are the current page's position; this instance derives its own from
        // whichPage.
        if (htmlIndex >= 0 && pageIndex >= 0) {

            switch (whichPage) {
                // 当前页码索引
                case 2:
                    this.htmlIndex = htmlIndex;
                    this.pageIndex = pageIndex;
                    break;
                // 上一页页码索引
                case 1:
                    // Previous page: current (3, 2) gives (3, 1). Current (3, 0) gives (2, last
                    // page of section 2). Current (0, 0) has no previous page and gives NOPAGE.
                    if (pageIndex > 0) {
                        this.htmlIndex = htmlIndex;
                        this.pageIndex = pageIndex - 1;
                    } else {
                        if (htmlIndex > 0) {
                            this.htmlIndex = htmlIndex - 1;
                            this.pageIndex = BookCatalog.getInstance()
                                    .getAllSection().get(this.htmlIndex)
                                    .getPageReads(context).size() - 1;
                            // A section with no pages gives size 0 minus 1, which is -1, so it is
                            // clamped to 0; makeBitmap then finds no page and draws only the
                            // background.
                            if (this.pageIndex < 0)
                                this.pageIndex = 0;
                        } else {
                            this.htmlIndex = -1;
                            this.pageIndex = -1;

                            stateOfBitmap = STATE_OF_BITMAP_NOPAGE;
                            this.bitmap = null;
                            return;
                        }
                    }
                    break;

                // 下一页页码索引
                case 3:
                    // Next page: in a section of 10 pages, current (5, 3) gives (5, 4) and current
                    // (5, 9) gives (6, 0). The last page of the last section gives NOPAGE.
                    if (pageIndex >= ((Section) BookCatalog.getInstance()
                            .getAllSection().get(htmlIndex))
                            .getPageReads(context).size() - 1) {
                        if (htmlIndex < BookCatalog.getInstance()
                                .getAllSection().size() - 1) {
                            this.htmlIndex = htmlIndex + 1;
                            this.pageIndex = 0;
                        } else {
                            this.htmlIndex = -1;
                            this.pageIndex = -1;

                            stateOfBitmap = STATE_OF_BITMAP_NOPAGE;
                            this.bitmap = null;
                            return;
                        }
                    } else {
                        this.htmlIndex = htmlIndex;
                        this.pageIndex = pageIndex + 1;
                    }
                    break;
                default:
                    // Any other whichPage leaves the indices and bitmap untouched, with the state
                    // at INIT.
                    return;
            }

            // A supplied bitmap is taken together with its text and marked READY without
            // redrawing. Without one the page is rendered here.
            if (bitmap != null) {
                this.bitmap = bitmap;
                this.pageBitmapContent = pageContent;
                stateOfBitmap = STATE_OF_BITMAP_READY;
            } else
                makeBitmap(context);
        } else {
            // Negative input is stored as given, and the page is marked FAIL with no bitmap.
            this.htmlIndex = htmlIndex;
            this.pageIndex = pageIndex;

            stateOfBitmap = STATE_OF_BITMAP_FAIL;
            this.bitmap = null;
        }
    }

    /**
     * Values of stateOfBitmap: INIT after reset, READY once there is an image, NOFILE when the
     * section's html file is absent, NOPAGE when there is no neighbouring page, and FAIL for
     * negative indices.
     */
    public static final int STATE_OF_BITMAP_INIT = 0;
    public static final int STATE_OF_BITMAP_READY = 1;
    public static final int STATE_OF_BITMAP_NOFILE = 2;
    public static final int STATE_OF_BITMAP_NOPAGE = 3;
    public static final int STATE_OF_BITMAP_FAIL = 4;

}

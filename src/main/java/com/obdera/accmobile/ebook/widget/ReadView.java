package com.obdera.accmobile.ebook.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.ebook.cache.ActionDataManager;
import com.obdera.accmobile.ebook.entity.BookCatalog;
import com.obdera.accmobile.ebook.entity.Bookmark;
import com.obdera.accmobile.ebook.entity.PageBitmap;
import com.obdera.accmobile.ebook.entity.PageRead;
import com.obdera.accmobile.ebook.entity.PageWordRect;
import com.obdera.accmobile.ebook.entity.Section;
import com.obdera.accmobile.ebook.pageimage.ImageLabel;
import com.obdera.accmobile.ebook.pageimage.PageElement;
import com.obdera.accmobile.ebook.task.ActionNoteSyncer;
import com.obdera.accmobile.ebook.ui.ReadActivity;
import com.obdera.accmobile.reader.db.DownloadProgressStore;
import com.obdera.dlpermison.permison.request.PermissionRequester;
import com.obdera.framework.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The e-book page view. It shows the page at (section index, page index) of the book's catalog;
 * the pages themselves are laid out by PageParser and drawn into the three PageBitmap slots
 * (previous, current, next page). A tap on the left or right third, or a swipe, turns the page; a
 * tap in the middle reports onTap; a long press selects the line under the finger. The position
 * is kept statically so the catalog, the notes and the page bitmaps can read it.
 */
public class ReadView extends View implements ActionNoteSyncer.UploadCallback {

    private static int htmlIndex = 0;
    private static int pageIndex = 0;
    /**
     * Prefix of the image downloads started from this view: the index of the section on screen,
     * so a finished download ("section-label") can be matched with the cached pages.
     */
    static String bookPrefix = "0";

    /** The text of the page on screen, without the label marks. */
    public String content;
    /** The text of the page on screen as PageBitmap gives it, with label marks. */
    public String pageConeten;

    private ReadViewActionListener actionListener;
    private final ReadViewHandler handler = new ReadViewHandler(this);
    /** 1: pages turn with vertical swipes; otherwise with horizontal ones. */
    private int animType = 2;
    private boolean building = false;
    private float downX;
    private float downY;
    private long downTime;

    public ReadView(Context context) {
        super(context);
        ActionNoteSyncer.getInstance().setCallback(this);
    }

    public ReadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ActionNoteSyncer.getInstance().setCallback(this);
    }

    /**
     * Taps and load requests of the view.
     */
    public interface ReadViewActionListener {
        /** A tap in the middle of the page. */
        void onTap();

        /**
         * true: the next section must be bought first; false: the position changed and the page
         * must be shown (its section loaded first when it is not).
         */
        void onLoadStateChanged(boolean state);
    }

    public void setReadViewActionListener(ReadViewActionListener listener) {
        this.actionListener = listener;
    }

    public static int getHtmlIndex() {
        return htmlIndex;
    }

    public static int getPageIndex() {
        return pageIndex;
    }

    public void setHtmlIndex(int index) {
        htmlIndex = index;
        bookPrefix = String.valueOf(index);
    }

    /**
     * Moves to the page and, when its section is laid out, draws it and its two neighbours.
     * May be called from a loading thread.
     */
    public void setPageIndex(int index) {
        pageIndex = index < 0 ? 0 : index;
        Context context = getContext();
        if (!BookCatalog.SectionHtmlPageexExist(context, htmlIndex, pageIndex)) {
            return;
        }
        building = true;
        try {
            PageWordRect.newInstance(2);
            PageBitmap.getInstance(2).setIndex(context, htmlIndex, pageIndex, null, null);
            PageWordRect.newInstance(1);
            PageBitmap.getInstance(1).setIndex(context, htmlIndex, pageIndex, null, null);
            PageWordRect.newInstance(3);
            PageBitmap.getInstance(3).setIndex(context, htmlIndex, pageIndex, null, null);
            pageConeten = PageBitmap.getInstance(2).getBitmapContext();
            content = pageConeten == null ? "" : pageConeten.replaceAll("<labelId>.*?</labelId>", "");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            building = false;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            invalidate();
        } else {
            handler.sendEmptyMessage(1506);
        }
    }

    /** The view the page is drawn in. */
    public View getContentView() {
        return this;
    }

    /** Draws the current page and its neighbours again, e.g. after the settings changed. */
    public void redraw() {
        setPageIndex(pageIndex);
        invalidate();
    }

    /** Shows the current page bitmap again. */
    public void refreshPage() {
        invalidate();
    }

    /** Whether no page is being drawn at the moment. */
    public boolean isReady() {
        return !building;
    }

    /** Selects the animation of page turns: 1 vertical, 2 horizontal. */
    public void setAnimType(int type) {
        this.animType = type;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        PageBitmap page = PageBitmap.getInstance(2);
        if (page.bitmap != null && !page.bitmap.isRecycled() && page.htmlIndex == htmlIndex
                && page.pageIndex == pageIndex) {
            canvas.drawBitmap(page.bitmap, 0, 0, null);
            PageWordRect words = PageWordRect.getInstance(2);
            if (words.DropIsShowing()) {
                words.drawSelection(canvas);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downTime = event.getEventTime();
                return true;
            case MotionEvent.ACTION_UP:
                handleRelease(event);
                return true;
            default:
                return true;
        }
    }

    private void handleRelease(MotionEvent event) {
        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        int minSwipe = Math.max(slop, getWidth() / 8);
        boolean vertical = animType == 1;
        float along = vertical ? dy : dx;
        if (Math.abs(along) > minSwipe) {
            if (along < 0) {
                nextPage();
            } else {
                previousPage();
            }
            return;
        }
        if (Math.abs(dx) > slop || Math.abs(dy) > slop) {
            return;
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        PageWordRect words = PageWordRect.getInstance(2);
        if (event.getEventTime() - downTime >= ViewConfiguration.getLongPressTimeout()) {
            words.longTouch(x, y);
            invalidate();
            return;
        }
        if (words.DropIsShowing()) {
            words.HideDrop();
            invalidate();
            return;
        }
        SparseArray<Object> actions = words.touchInActionType(getContext(), x, y);
        Object image = actions.get(5);
        if (image instanceof ImageLabel && !((ImageLabel) image).fromFile && getContext() instanceof Activity) {
            PermissionRequester.request((Activity) getContext(),
                    new DownloadPermissionCallback(this, (ImageLabel) image),
                    "下载图片需要存储权限", Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return;
        }
        if (x < getWidth() / 3) {
            previousPage();
        } else if (x > getWidth() * 2 / 3) {
            nextPage();
        } else if (actionListener != null) {
            actionListener.onTap();
        }
    }

    /**
     * The next page, or the first page of the next section; a section not free in a book not
     * bought asks for buying instead.
     */
    void nextPage() {
        Context context = getContext();
        List<Section> sections = BookCatalog.getInstance().getAllSection();
        if (sections == null || htmlIndex < 0 || htmlIndex >= sections.size()) {
            return;
        }
        List<PageRead> pages = sections.get(htmlIndex).getPageReads(context);
        if (pages != null && pageIndex + 1 < pages.size()) {
            pageIndex++;
        } else if (htmlIndex + 1 < sections.size()) {
            Section next = sections.get(htmlIndex + 1);
            if (!ReadActivity.isBought && next != null && !next.isFree) {
                if (actionListener != null) {
                    actionListener.onLoadStateChanged(true);
                }
                return;
            }
            setHtmlIndex(htmlIndex + 1);
            pageIndex = 0;
        } else {
            handler.sendEmptyMessage(1518);
            return;
        }
        onPositionChanged();
    }

    /**
     * The previous page, or the last page of the previous section.
     */
    void previousPage() {
        Context context = getContext();
        List<Section> sections = BookCatalog.getInstance().getAllSection();
        if (sections == null || htmlIndex < 0 || htmlIndex >= sections.size()) {
            return;
        }
        if (pageIndex > 0) {
            pageIndex--;
        } else if (htmlIndex > 0) {
            Section previous = sections.get(htmlIndex - 1);
            if (!ReadActivity.isBought && previous != null && !previous.isFree) {
                if (actionListener != null) {
                    actionListener.onLoadStateChanged(true);
                }
                return;
            }
            setHtmlIndex(htmlIndex - 1);
            List<PageRead> pages = previous == null ? null : previous.getPageReads(context);
            pageIndex = pages == null || pages.isEmpty() ? 0 : pages.size() - 1;
        } else {
            handler.sendEmptyMessage(1517);
            return;
        }
        onPositionChanged();
    }

    private void onPositionChanged() {
        PageWordRect.getInstance(2).HideDrop();
        if (actionListener != null) {
            actionListener.onLoadStateChanged(false);
        } else {
            setPageIndex(pageIndex);
        }
    }

    /**
     * "label:offset" of the first character of the page on screen, the form bookmarks are kept
     * in; null when the page is not laid out.
     */
    private String pagePosition() {
        Context context = getContext();
        if (!BookCatalog.SectionHtmlPageexExist(context, htmlIndex, pageIndex)) {
            return null;
        }
        Section section = BookCatalog.getInstance().getAllSection().get(htmlIndex);
        PageRead page = section.getPageReads(context).get(pageIndex);
        List<PageElement> labels = section.getCruLabels(context);
        if (labels == null || page.BasicLabelsIndex >= labels.size()) {
            return null;
        }
        return labels.get(page.BasicLabelsIndex).source + ":" + page.textIndex;
    }

    private Bookmark findBookmark(String position) {
        if (position == null || StringUtils.isEmpty(ReadActivity.bookId)) {
            return null;
        }
        List<Bookmark> bookmarks = ActionDataManager.getInstance().getBookmarks(SessionFacade.getOrgName(),
                ReadActivity.bookId);
        for (Bookmark bookmark : bookmarks) {
            if (bookmark.getSectionIndex() == htmlIndex && bookmark.getPidAndOffset() != null
                    && position.equals(bookmark.getPidAndOffset().split(";")[0])) {
                return bookmark;
            }
        }
        return null;
    }

    /** Whether the page on screen carries a bookmark. */
    public boolean isBookmarked() {
        return findBookmark(pagePosition()) != null;
    }

    /** The state the menu shows for this page: whether it carries a bookmark. */
    public boolean getState() {
        return isBookmarked();
    }

    /**
     * Removes the page's bookmark, or sets one holding the start of the page's text.
     */
    public void toggleBookmark() {
        String position = pagePosition();
        if (position == null) {
            return;
        }
        Bookmark bookmark = findBookmark(position);
        if (bookmark != null) {
            ActionDataManager.getInstance().deleteBookmark(bookmark);
            return;
        }
        Section section = BookCatalog.getInstance().getAllSection().get(htmlIndex);
        String text = content == null ? "" : content.trim();
        if (text.length() > 100) {
            text = text.substring(0, 100);
        }
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
        bookmark = new Bookmark(ReadActivity.bookId, htmlIndex, position, text, date, SessionFacade.getOrgName(),
                progressText());
        bookmark.pid = position;
        bookmark.section_id = section.id;
        bookmark.chapter_id = section.chapterId;
        bookmark.piece_id = section.getPiece_id();
        ActionDataManager.getInstance().saveBookmark(bookmark);
    }

    private String progressText() {
        String progress = BookCatalog.getInstance().getProgress(getContext(), htmlIndex, pageIndex);
        return progress == null ? "" : progress.replace("%", "");
    }

    /**
     * Stores the section and the label the page on screen begins with, where reading resumes.
     */
    public void saveProgress() {
        Context context = getContext();
        if (StringUtils.isEmpty(ReadActivity.bookId)
                || !BookCatalog.SectionHtmlPageexExist(context, htmlIndex, pageIndex)) {
            return;
        }
        PageRead page = BookCatalog.getInstance().getAllSection().get(htmlIndex).getPageReads(context)
                .get(pageIndex);
        DownloadProgressStore.getInstance().saveProgress(SessionFacade.getOrgName(), ReadActivity.bookId,
                htmlIndex, String.valueOf(page.BasicLabelsIndex), progressText());
    }

    /** Back pressed: drops the selection and keeps the position. */
    public void handleBack() {
        PageWordRect.getInstance(2).HideDrop();
        saveProgress();
    }

    public void pauseReading() {
        saveProgress();
    }

    public void resumeReading() {
        ActionNoteSyncer.getInstance().setCallback(this);
        invalidate();
    }

    public void stopReading() {
        saveProgress();
    }

    /** The screen is closing: stops the pending redraws and downloads' reports. */
    public void dispose() {
        handler.removeCallbacksAndMessages(null);
        ActionNoteSyncer.getInstance().clear();
        actionListener = null;
    }

    /**
     * An image download ended; id is "section-label", and the cached page showing it is redrawn.
     */
    @Override
    public void onUploaded(boolean success, String id) {
        post(new PageRefreshTask(this, success, id));
    }
}

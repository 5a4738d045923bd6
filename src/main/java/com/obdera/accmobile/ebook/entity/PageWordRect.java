/*
 * Keeps, for the previous, current and next page, a list of WordRect boxes for the words on that
 * page and the corners of a text selection made on them. It draws note marks (boxed, wavy,
 * double-line and question underlines with their corner icons), the selection with its two drag
 * handles, and read-aloud highlights. Long press and handle drags move the selection corners, and
 * markReadAction turns the selection into a ReadAction with label offsets, the ids of overlapped
 * notes and the selected text. touchInActionType maps a tap to page elements or note ids. drawDrop
 * must run before downInDrop, and drawRect before touchInActionType, because each fills in the hit
 * rectangles the other reads.
 */
package com.obdera.accmobile.ebook.entity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.SparseArray;

import com.obdera.accmobile.ebook.ui.ReadActivity;
import com.obdera.accmobile.ebook.widget.ReadView;
import com.obdera.accmobile.ebook.cache.ActionDataManager;
import com.obdera.accmobile.ebook.pageimage.GroupLabel;
import com.obdera.accmobile.ebook.pageimage.HtmlBlockLayout;
import com.obdera.accmobile.ebook.pageimage.HtmlTextLayout;
import com.obdera.accmobile.ebook.pageimage.ImageLabel;
import com.obdera.accmobile.ebook.pageimage.PageElement;
import com.obdera.accmobile.ebook.pageimage.SpacerElement;
import com.obdera.accmobile.ebook.pageimage.VideoElement;
import com.obdera.framework.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * 文件说明: 保存每一页文字的位置和左右划线的坐标
 */
public class PageWordRect {
    /**
     * Selection corners in page pixels, with -1 meaning no selection. Each check here needs all
     * four to be above 0, so a coordinate of exactly 0 also hides the selection. The start is a
     * word's left/top and the end a word's right/bottom.
     */
    public int DropStartX = -1, DropStartY = -1, DropEndX = -1, DropEndY = -1;// 选中区域的起止坐标
    /**
     * The three page slots are addressed by key 1 (previous), 2 (current) and 3 (next) in
     * getInstance(int), newInstance and setValue.
     */
    private static PageWordRect mCurPageWordRect; // 保存当前页的位置信息
    private static PageWordRect mPrePageWordRect; // 保存上一页的位置信息
    private static PageWordRect mNexPageWordRect; // 保存下一页的位置信息
    /**
     * Hit area of the start handle, rebuilt on each drawDrop with a visible selection and read by
     * downInDrop. It starts empty, and an empty Rect contains no point, so no handle can be hit
     * before the first draw.
     */
    private Rect DropStartRect = new Rect();// 选中区域左边蓝块矩形位置信息
    private Rect DropEndRect = new Rect();// 选中区域右边蓝块矩形位置信息
    /**
     * Word boxes in the order addItem received them. Selection drawing, long press, handle moves
     * and note saving all scan this order from start to end.
     */
    private List<WordRect> mWordRects;
    /**
     * Stays true until addItem adds a word, and is set back to true whenever clearAllData or
     * refreshData empties the list.
     */
    private boolean isClear = true;// 判断mwordrects是否清空，在打开页面时候，会清空mwordrects,

    // 在长按的时候，不应把清空信息保存
    private PageWordRect() {
        // The constructor is private, so instances are created only by the static getInstance and
        // newInstance methods.
        mWordRects = new ArrayList<WordRect>();
    }

    /**
     * Tries to place entry i's icon next to a neighbour's icon of the other kind on the same text
     * line. mKey 8 places i's question icon beside a neighbour's double-line icon, and mKey 4
     * places i's double-line icon beside a neighbour's question icon. On the first match it marks
     * the neighbour used and returns true. Otherwise it returns false and leaves i untouched.
     */
    private boolean CheckNear(int i, int LineWidth, int mKey) {
        // The scan window runs from i-3 (clamped to 0) up to i+2, or to the end of the list near
        // its tail. It can include i itself, so a word that ends both a double-line note and a
        // question note places its question icon beside its own double-line icon.
        int m = i >= 3 ? i - 3 : 0;
        int n = mWordRects.size();
        int j = i < mWordRects.size() - 3 ? i + 3 : n;
        while (m < j) {
            if (mWordRects.get(m) != null) {
                int k = mWordRects.get(i).rect.left, b = mWordRects.get(i).rect.bottom;
                // A neighbour qualifies when it shares the same rect.bottom (the same text line)
                // and its left edge is closer to word i's left edge than the width of the
                // neighbour's icon.
                if (mWordRects.get(m).lineRect != null && mKey == 8
                        && mWordRects.get(m).rect.bottom == b
                        && Math.abs(mWordRects.get(m).rect.left - k) < mWordRects.get(m).lineRect
                        .width()) {
                    // The neighbour's icon is near the left margin (less than two icon widths from
                    // it), so the new icon of width LineWidth goes just to its right.
                    if (mWordRects.get(m).lineRect.left - Settings.getMaginLeft() < mWordRects
                            .get(m).lineRect.width() * 2) {
                        mWordRects.get(i).askRect = new Rect(mWordRects.get(m).lineRect.right,
                                mWordRects.get(m).lineRect.top, mWordRects.get(m).lineRect.right
                                + LineWidth, mWordRects.get(m).lineRect.bottom);
                    } else if (Settings.deviceWidth - mWordRects.get(m).lineRect.right
                            - Settings.getMaginLeft() < mWordRects.get(m).lineRect.width()) {
                        // Too little room remains before the right margin, so the new icon takes
                        // the neighbour's rectangle shifted left by LineWidth and keeps the
                        // neighbour's width.
                        mWordRects.get(i).askRect = new Rect(mWordRects.get(m).lineRect.left
                                - LineWidth, mWordRects.get(m).lineRect.top,
                                mWordRects.get(m).lineRect.right - LineWidth,
                                mWordRects.get(m).lineRect.bottom);
                    } else {
                        // Otherwise the icon is shifted right by LineWidth. For example, with a
                        // neighbour at (600,100,650,120), margin 20, deviceWidth 720 and LineWidth
                        // 45, the first two tests fail (580 ≥ 100 and 50 ≥ 50), giving
                        // (645,100,695,120).
                        mWordRects.get(i).askRect = new Rect(mWordRects.get(m).lineRect.left
                                + LineWidth, mWordRects.get(m).lineRect.top,
                                mWordRects.get(m).lineRect.right + LineWidth,
                                mWordRects.get(m).lineRect.bottom);
                    }
                    mWordRects.get(m).used = true;
                    return true;
                } else if (mWordRects.get(m).askRect != null && mKey == 4
                        && mWordRects.get(m).rect.bottom == b
                        && Math.abs(mWordRects.get(m).rect.left - k) < mWordRects.get(m).askRect
                        .width()) {
                    // Mirror of the branch above with the roles swapped: the neighbour's question
                    // icon is the anchor and word i receives a double-line icon rectangle.
                    if (mWordRects.get(m).askRect.left - Settings.getMaginLeft() < mWordRects
                            .get(m).askRect.width() * 2) {
                        mWordRects.get(i).lineRect = new Rect(mWordRects.get(m).askRect.right,
                                mWordRects.get(m).askRect.top, mWordRects.get(m).askRect.right
                                + LineWidth, mWordRects.get(m).askRect.bottom);
                    } else if (Settings.deviceWidth - mWordRects.get(m).askRect.right
                            - Settings.getMaginLeft() < mWordRects.get(m).askRect.width()) {
                        mWordRects.get(i).lineRect = new Rect(mWordRects.get(m).askRect.left
                                - LineWidth, mWordRects.get(m).askRect.top,
                                mWordRects.get(m).askRect.right - LineWidth,
                                mWordRects.get(m).askRect.bottom);
                    } else {
                        mWordRects.get(i).lineRect = new Rect(mWordRects.get(m).askRect.left
                                + LineWidth, mWordRects.get(m).askRect.top,
                                mWordRects.get(m).askRect.right + LineWidth,
                                mWordRects.get(m).askRect.bottom);
                    }
                    // Marks the anchor icon's owner as used. In drawRect, an end word marked this
                    // way does not get its own default icon.
                    mWordRects.get(m).used = true;
                    return true;
                }
            }
            m++;
        }
        return false;
    }

    /**
     * 清除所有的数据缓存
     */
    public static void clearAllData() {
        // 当前页面疑问句笔记或划句笔记数据清空
        if (mCurPageWordRect != null) {
            if (mCurPageWordRect.mWordRects != null) {
                // Clears each existing slot's list in place and does not replace the slot object,
                // so callers holding one of these instances see the empty list.
                mCurPageWordRect.mWordRects.clear();
            } else {
                mCurPageWordRect.mWordRects = new ArrayList<WordRect>();
            }
            mCurPageWordRect.isClear = true;
        }
        // 上一页页面疑问句笔记或划句笔记数据清空
        if (mPrePageWordRect != null) {
            if (mPrePageWordRect.mWordRects != null) {
                mPrePageWordRect.mWordRects.clear();
            } else {
                mPrePageWordRect.mWordRects = new ArrayList<WordRect>();
            }
            mPrePageWordRect.isClear = true;
        }

        // 下一页页面疑问句笔记或划句笔记数据清空
        if (mNexPageWordRect != null) {
            if (mNexPageWordRect.mWordRects != null) {
                mNexPageWordRect.mWordRects.clear();
            } else {
                mNexPageWordRect.mWordRects = new ArrayList<WordRect>();
            }
            mNexPageWordRect.isClear = true;
        }
    }

    /**
     * 获得实例
     */
    public static PageWordRect getInstance() {

        // Lazily creates only the current-page slot. The previous and next slots are created by
        // getInstance(int), newInstance or setValue.
        if (mCurPageWordRect == null) {
            mCurPageWordRect = new PageWordRect();
        }
        return mCurPageWordRect;
    }

    /**
     * 获得实例
     */
    public static PageWordRect getInstance(int key) {

        // Any key other than 1, 2 or 3 falls through and returns the current slot as it is, which
        // may still be null because that path does not create it.
        PageWordRect mPageWordRect = mCurPageWordRect;
        switch (key) {
            case 1:
                if (mPrePageWordRect == null) {
                    mPrePageWordRect = new PageWordRect();
                }
                mPageWordRect = mPrePageWordRect;
                break;
            case 2:
                if (mCurPageWordRect == null) {
                    mCurPageWordRect = new PageWordRect();
                }
                mPageWordRect = mCurPageWordRect;
                break;
            case 3:
                if (mNexPageWordRect == null) {
                    mNexPageWordRect = new PageWordRect();
                }
                mPageWordRect = mNexPageWordRect;
                break;
        }
        return mPageWordRect;
    }

    /**
     * Replaces the slot with a fresh, empty instance, dropping its words and selection. Keys
     * outside 1–3 change nothing.
     */
    public static void newInstance(int key) {
        switch (key) {
            case 1:
                mPrePageWordRect = new PageWordRect();
                break;
            case 2:
                mCurPageWordRect = new PageWordRect();
                break;
            case 3:
                mNexPageWordRect = new PageWordRect();
                break;
        }
    }

    /**
     * 刷新当前页的笔记相关数据
     */
    public static void refreshData() {
        // Reads the current slot directly, so it expects that slot to exist already, for example
        // after getInstance(). It clears only the current page.
        if (mCurPageWordRect.mWordRects != null) {
            mCurPageWordRect.mWordRects.clear();
        } else {
            mCurPageWordRect.mWordRects = new ArrayList<WordRect>();
        }
        mCurPageWordRect.isClear = true;
    }

    // 设置对象值
    public static void setValue(int key, PageWordRect pageWordRect) {
        // Assigns a caller-supplied instance, which may be null, to a slot. This lets callers move
        // existing page objects between slots instead of rebuilding them.
        switch (key) {
            case 1:// 上一页
                mPrePageWordRect = pageWordRect;
                break;
            case 2:// 当前页
                mCurPageWordRect = pageWordRect;
                break;
            case 3:// 下一页
                mNexPageWordRect = pageWordRect;
                break;
        }
    }

    /**
     * 判断所选定的区域是否显示
     */
    public boolean DropIsShowing() {
        // The -1 values set by HideDrop and the field defaults both fail the > 0 test, so either
        // one hides the selection.
        if (DropStartX > 0 && DropStartY > 0 && DropEndX > 0 && DropEndY > 0) {
            return true;
        }
        return false;
    }

    /**
     * 隐藏所选定的区域
     */
    public void HideDrop() {
        // Only the corner coordinates are reset. DropStartRect and DropEndRect keep the handle
        // areas from the last drawDrop.
        DropStartX = -1;
        DropStartY = -1;
        DropEndX = -1;
        DropEndY = -1;
    }

    public void addItem(WordRect item) {
        // Any added word marks the page as holding data, which is what isClear() reports to
        // callers.
        isClear = false;
        mWordRects.add(item);
    }

    /**
     * 按下选择区域的左边蓝块
     *
     * @return 1表示选中左边蓝块 2表示选中右边的蓝块 3 y 坐标在选中的范围内 0 没有选择
     */
    public int downInDrop(int x, int y) {
        // The start handle is tested before the end handle, so a point inside both reports 1.
        if (DropStartRect.contains(x, y)) {// 笔记的左侧蓝块
            return 1;
        }
        if (DropEndRect.contains(x, y)) {
            return 2;
        }
        // y轴是否在选中范围内
        if (y > DropStartRect.top && y < this.DropEndRect.bottom) {
            // The x coordinate is ignored here: any y strictly between the top of the start handle
            // and the bottom of the end handle counts as inside the selection band.
            return 3;
        }
        return 0;
    }

    /**
     * 画出所选的区域和蓝色左右拖动块
     */
    public void drawDrop(Canvas c, Bitmap dropl, Bitmap dropr) {
        // 所选择的矩形区域的左上角和右下角坐标
        if (DropStartX > 0 && DropStartY > 0 && DropEndX > 0 && DropEndY > 0) {

            // 画出左边蓝色拖动块
            c.drawBitmap(dropl, DropStartX - dropl.getWidth() / 2, DropStartY - dropl.getHeight(),
                    null);
            // 画出右边的蓝色拖动块
            c.drawBitmap(dropr, DropEndX - dropr.getWidth() / 2, DropEndY, null);

            // The start handle is centred on DropStartX and sits above DropStartY. With start
            // (100,200) and a 40×60 bitmap, its hit area is (80,140,120,200).
            DropStartRect = new Rect(DropStartX - dropl.getWidth() / 2, DropStartY
                    - dropl.getHeight(), DropStartX + dropl.getWidth() / 2, DropStartY);
            // The end handle is centred on DropEndX and hangs below DropEndY, so the two handles
            // point away from the selected text.
            DropEndRect = new Rect(DropEndX - dropr.getWidth() / 2, DropEndY, DropEndX
                    + dropr.getWidth() / 2, DropEndY + dropr.getHeight());

            // 画出选择区域
            drawSelection(c);
        }
    }

    // 画出笔记标记
    public void drawRect(Canvas c) {
        // Locks on this instance while the word list and its icon rectangles are read and
        // rewritten.
        synchronized (this) {
            // dialogBackground is the tile used for wavy underlines. Without it, nothing on the
            // page is drawn, not even the other marks.
            if (ReadActivity.dialogBackground == null) {
                return;
            }

            Rect rect = new Rect(0, 0, ReadActivity.dialogBackground.getWidth(),
                    ReadActivity.dialogBackground.getHeight());

            // 波浪线与文字底部的距离
            int waveOffset = Settings.getTextSize() / 20;

            // Offset of the double line below the word bottom. With text size 40 and density 2.0,
            // waveOffset is 2, so dropFont is 12 and dropAskFont (next line) is 20, putting the
            // question line below the double line.
            int dropFont = waveOffset + (int) (Settings.density * 5.0f);

            int dropAskFont = waveOffset + (int) (Settings.density * 9.0f);
            // 双线的宽度

            int lineWidth = ReadActivity.pageBackground.getWidth() * 9 / 10;
            // The double-line icon's hit and placement area is 9/10 of pageBackground's width and
            // half its height, although the bitmap itself is drawn at full size.
            int lineHeight = ReadActivity.pageBackground.getHeight() / 2;

            // 疑问句的宽度
            int askWidth = ReadActivity.menuBackground.getWidth() * 9 / 10;
            // The question icon's area is computed the same way from menuBackground.
            int askHeight = ReadActivity.menuBackground.getHeight() / 2;

            // 画出重点笔记的外边框
            for (int i = 0; i < mWordRects.size(); i++) {
                // A note of the boxed kind is drawn as an outline around each word it covers.
                if (mWordRects.get(i).ImportantId != null) {

                    c.drawRect(mWordRects.get(i).rect, Settings.getImportantPaint());

                }
            }

            // 画波浪线
            for (int i = 0; i < mWordRects.size(); i++) {

                // rect is the source window into the wave tile. Its left edge carries over from
                // one wavy word to the next, so the pattern continues across adjacent words
                // instead of restarting.
                rect.right = ReadActivity.dialogBackground.getWidth();
                if (mWordRects.get(i).waveId != null) {
                    // 此处主要将rect的高度拉宽。
                    Rect rectTemp = new Rect(mWordRects.get(i).rect);
                    // The destination strip starts waveOffset below the word and is exactly one
                    // tile high, because rect.bottom is the tile height.
                    rectTemp.top = rectTemp.bottom + waveOffset;
                    rectTemp.bottom = rectTemp.bottom + waveOffset + rect.bottom;
                    // Tiles the word's width. With a 30px tile and consecutive wavy words of
                    // widths 20 and 25, the first word takes source 0–20. The second takes 20–30,
                    // then 0–15, leaving rect.left at 15 for the next word.
                    while (rectTemp.left < rectTemp.right) {
                        if (rect.right - rect.left > rectTemp.right - rectTemp.left) {// 所画的矩形框比下滑线小，则只需要画一个
                            rect.right = rect.left + rectTemp.right - rectTemp.left;
                            c.drawBitmap(ReadActivity.dialogBackground, rect, rectTemp, null);
                            rect.left = rect.left + rectTemp.right - rectTemp.left;
                            break;
                        } else {
                            rectTemp.right = rectTemp.left + rect.right - rect.left;
                            c.drawBitmap(ReadActivity.dialogBackground, rect, rectTemp, null);
                            rectTemp.right = mWordRects.get(i).rect.right;
                            rectTemp.left = rectTemp.left + rect.right - rect.left;
                            rect.left = 0;
                        }
                    }
                } else {
                    // A word with no wavy note breaks the run, so the next wavy word starts from
                    // the beginning of the tile.
                    rect.left = 0;
                }
            }
            // 画双线
            for (int i = 0; i < mWordRects.size(); i++) {
                // The double line is drawn with the line paint at dropFont below each covered
                // word.
                if (mWordRects.get(i).lineId != null) {
                    // 开始画双线
                    c.drawLine(mWordRects.get(i).rect.left, mWordRects.get(i).rect.bottom
                            + dropFont, mWordRects.get(i).rect.right, mWordRects.get(i).rect.bottom
                            + dropFont, Settings.getLinePaint());

                }
            }
            // 画疑问
            for (int i = 0; i < mWordRects.size(); i++) {
                // The question line uses its own paint and the deeper dropAskFont offset, so it
                // does not overlap a double line on the same word.
                if (mWordRects.get(i).AskId != null) {
                    c.drawLine(mWordRects.get(i).rect.left, mWordRects.get(i).rect.bottom
                            + dropAskFont, mWordRects.get(i).rect.right,
                            mWordRects.get(i).rect.bottom + dropAskFont, Settings.getAskPaint());

                }
            }

            // Icon positions are recomputed on every draw, starting from a clean state.
            for (int i = 0; i < mWordRects.size(); i++) {
                mWordRects.get(i).used = false;
                mWordRects.get(i).lineRect = null;
                mWordRects.get(i).askRect = null;
            }

            // 画双底线和疑问句笔记背景
            for (int i = 0; i < mWordRects.size(); i++) {
                // Icons are placed only at the word where a note ends. A double-line icon first
                // tries to sit beside a question icon already placed within the CheckNear window.
                if (mWordRects.get(i).lineId != null) {
                    if (mWordRects.get(i).isLineEnd) {
                        // Only entries with a lower index have icons at this point in the pass,
                        // because all icon rectangles were reset just above.
                        if (this.CheckNear(i, lineWidth, 4)) {// 查找该划句笔记坐标
                            c.drawBitmap(ReadActivity.pageBackground,
                                    mWordRects.get(i).lineRect.left, mWordRects.get(i).lineRect.top,
                                    null);

                        } else {
                            // used and the icon rects are reset before this loop, and CheckNear
                            // marks only an entry already drawn, so an end word that CheckNear did
                            // not place gets its default icon here.
                            if (!mWordRects.get(i).used) {
                                // Default double-line icon: right-aligned to the word with its
                                // bottom on the double line. With right 500, bottom 300, dropFont
                                // 12 and a 45×20 area, lineRect becomes (455,292,500,312).
                                int left2 = mWordRects.get(i).rect.right - lineWidth;
                                int top2 = mWordRects.get(i).rect.bottom + dropFont - lineHeight;
                                mWordRects.get(i).lineRect = new Rect(left2, top2, left2
                                        + lineWidth, top2 + lineHeight);

                                // 画双横线
                                c.drawBitmap(ReadActivity.pageBackground, left2, top2, null);

                            }
                        }

                    }
                }
                // Question icons follow the same pattern, using key 8 so they can anchor on a
                // double-line icon, including one placed moments earlier for this same word.
                if (mWordRects.get(i).AskId != null) {
                    if (mWordRects.get(i).isAskEnd) {
                        if (this.CheckNear(i, askWidth, 8)) {
                            c.drawBitmap(ReadActivity.menuBackground,
                                    mWordRects.get(i).askRect.left, mWordRects.get(i).askRect.top,
                                    null);
                        } else {
                            if (!mWordRects.get(i).used) {
                                // Default question icon: right-aligned to the word with its bottom
                                // on the question line.
                                int left2 = mWordRects.get(i).rect.right - askWidth;
                                int top2 = mWordRects.get(i).rect.bottom + dropAskFont - askHeight;
                                mWordRects.get(i).askRect = new Rect(left2, top2, left2 + askWidth,
                                        top2 + askHeight);
                                c.drawBitmap(ReadActivity.menuBackground, left2, top2, null);
                            }
                        }
                    }
                }
            }
        }
    }

    // 画出区域
    public void drawSelection(Canvas c) {
        // Stays false until the word containing the start corner is reached, so words before it
        // are never highlighted.
        boolean isSelect = false;
        // 所选择的矩形区域的左上角和右下角坐标
        if (DropStartX > 0 && DropStartY > 0 && DropEndX > 0 && DropEndY > 0) {
            // 遍历所有的位置信息
            for (int i = 0; i < mWordRects.size(); ++i) {
                // 找到所选区域的起始位置
                if (mWordRects.get(i).rect.contains(DropStartX, DropStartY)) {
                    // 将标识改为true
                    isSelect = true;
                }
                // Every word from the start word through the end word, inclusive, is filled with
                // the selection paint. If the start corner lies in no word, nothing is drawn.
                if (isSelect) {
                    // 画出矩形框
                    c.drawRect(mWordRects.get(i).rect, Settings.getRectPaint());
                }
                // 找到所选区域的结束位置
                if (mWordRects.get(i).rect.contains(DropEndX - 1, DropEndY - 1)) {
                    // The end test uses DropEndX-1 and DropEndY-1 because Rect.contains excludes
                    // the right and bottom edges, where the end corner lies. The test comes after
                    // drawing, so the end word itself is included.
                    break;
                }
            }
        }
    }

    /**
     * Highlights every word whose labelId equals data[1], so data needs at least two entries.
     * Words are not marked as selected.
     */
    public void drawSpeakingSession(Canvas c, String[] data) {
        for (WordRect item : mWordRects) {
            if (item.labelId.equals(data[1])) {
                c.drawRect(item.rect, Settings.getRectPaint());
            }
        }
    }

    /**
     * 根据索引获取wordRect
     */
    public WordRect get(int pageIndex) {
        // Returns null when the list is missing or the index is at or past its end.
        if (mWordRects != null) {
            if (mWordRects.size() > pageIndex) {
                return mWordRects.get(pageIndex);
            }
        }
        return null;
    }

    public boolean isClear() {
        return isClear;
    }

    /**
     * 根据长按的情况处理笔记
     */
    public void longTouch(int x, int y) {
        // mRect gathers the extent of the text line around y. A left value of 0 serves as the "no
        // word found yet" marker.
        Rect mRect = new Rect(0, 0, 0, 0);
        int tmpX = 0;
        for (int i = 0; i < mWordRects.size(); ++i) {
            // A word belongs to the touched line when y lies inside its box widened by half the
            // line spacing above and below. With spacing 10 and a box from 200 to 230, any y from
            // 196 to 234 matches.
            if (mWordRects.get(i).rect.top - Settings.getLineSpace() / 2 < y
                    && mWordRects.get(i).rect.bottom + Settings.getLineSpace() / 2 > y) {
                if (mRect.left == 0) {
                    mRect.left = mWordRects.get(i).rect.left;
                    mRect.top = mWordRects.get(i).rect.top;
                    mRect.bottom = (int) mWordRects.get(i).rect.bottom;
                }
                // tmpX keeps the right edge of the last word on the line, so the selection reaches
                // the end of that line.
                tmpX = (int) mWordRects.get(i).rect.right;
            } else if (mWordRects.get(i).rect.bottom + Settings.getLineSpace() / 2 > y
                    && tmpX != 0) {
                mRect.right = tmpX;
            }
        }
        // If no word matched y, the previous selection is left unchanged. Otherwise the selection
        // becomes the whole line, from its first word's left/top to its last word's right/bottom.
        if (mRect.left != 0) {
            if (mRect.right == 0) {
                mRect.right = tmpX;
            }
            DropStartX = mRect.left;
            DropStartY = mRect.top;
            DropEndX = mRect.right;
            DropEndY = mRect.bottom;

        }
    }

    /**
     * 保存笔记操作
     */
    public ReadAction markReadAction(String uid, int markType) {
        // flag turns on at the start word. From then on every covered word's note of the same type
        // is collected for replacement.
        boolean flag = false;
        String startlabel = null, endlabel = null;
        ReadAction mReadAction = new ReadAction();
        // UUID ID生成
        mReadAction.oid = UUID.randomUUID().toString();
        // 从目录中获取信息
        Section section = BookCatalog.getInstance().getAllSection().get(ReadView.getHtmlIndex());
        // Chapter, volume, piece and section data come from the catalog section at the current
        // HTML index.
        mReadAction.chapter_name = section.ChapterName;
        mReadAction.chapter_id = section.chapterId; // 获取章节的id
        // 获取单元的名称
        mReadAction.piece_name = section.VolumeName;
        // section_id is filled only for entries of type TYPE_SECTION and is empty for other entry
        // types.
        if (section.type == Section.TYPE_SECTION) {
            mReadAction.section_id = section.id;
        } else {
            mReadAction.section_id = "";
        }
        mReadAction.piece_id = section.getPiece_id();
        // Timestamp in local time at minute precision, for example 2020-01-31 14:05 in pattern
        // form yyyy-MM-dd HH:mm.
        String selectTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        mReadAction.date = selectTime;
        mReadAction.book_id = ReadActivity.bookId;
        mReadAction.bookName = ReadActivity.bookName;
        mReadAction.user_id = uid;// 用户ID
        // position 保留字段
        mReadAction.position = "";

        // 如果此笔记替代其他笔记
        mReadAction.deleteOid = "";
        // One pass finds the start and end words, collects overlapped notes and stops at the end
        // word. Words after the end are never examined.
        for (int i = 0; i < mWordRects.size(); ++i) {
            // 找到所选区域的起始位置
            if (mWordRects.get(i).rect.contains(DropStartX, DropStartY)) {
                // 将标识改为true
                // 获取labelId
                flag = true;
                // Positions are stored as "labelId:wordOffSet", and jsonText later joins the start
                // and end positions with ';'.
                startlabel = mWordRects.get(i).labelId + ":" + mWordRects.get(i).wordOffSet;
                // 放到Readactions中
                mReadAction.startLabel = mWordRects.get(i).labelId;
                mReadAction.startOffSet = mWordRects.get(i).wordOffSet;
                // 查看当前选择区域的OID 是否为笔记

                String isOid = this.mWordRects.get(i).actionIdByType(markType);
                // If the start word carries no note of this type, the word just before it is
                // checked. This lets a selection that begins right after an existing note merge
                // with that note.
                if (isOid == null && i > 0) {
                    isOid = this.mWordRects.get(i - 1).actionIdByType(markType);
                }

                // deleteOid is a ';'-joined list of ids. Duplicates are skipped with a substring
                // check on the list built so far.
                if (isOid != null) {
                    if (!mReadAction.deleteOid.contains(isOid)) {
                        mReadAction.deleteOid = mReadAction.deleteOid
                                + (mReadAction.deleteOid.length() == 0 ? "" : ";") + isOid;
                        try {
                            // Merging moves the start back to the existing note's own start, the
                            // first half of its stored range. With a stored range "p3:5;p3:18" and
                            // a selection starting at p3:10, the new note starts at p3:5.
                            String noteRange = ActionDataManager.getInstance().getJsonText(isOid);
                            // Any lookup or parse failure is swallowed, and the selection keeps
                            // its own start position.
                            noteRange = noteRange.split(";")[0];
                            String[] labelOffset = noteRange.split(":");
                            if (labelOffset != null && labelOffset.length > 1) {
                                startlabel = labelOffset[0] + ":" + labelOffset[1];
                                mReadAction.startLabel = labelOffset[0];
                                mReadAction.startOffSet = Integer.parseInt(labelOffset[1]);
                            }

                        } catch (Exception e) {

                        }
                    }
                }
            }

            if (flag) {
                // Every word from the start word through the end word adds its note id of this
                // type, so all notes inside the selection are replaced by the new one.
                String isOid = this.mWordRects.get(i).actionIdByType(markType);
                if (isOid != null) {
                    if (!mReadAction.deleteOid.contains(isOid)) {
                        mReadAction.deleteOid = mReadAction.deleteOid
                                + (mReadAction.deleteOid.length() == 0 ? "" : ";") + isOid;
                    }
                }
            }
            // 找到所选区域的结束位置
            if (mWordRects.get(i).rect.contains(DropEndX - 1, DropEndY - 1)) {
                // 获取结束位置的labelId

                endlabel = mWordRects.get(i).labelId + ":" + mWordRects.get(i).wordOffSet;
                // 放到Readactions中
                mReadAction.endLabel = mWordRects.get(i).labelId;
                // The end position mirrors the start: the end word's label and offset, then the
                // note on the end word or on the word after it.
                mReadAction.endOffSet = mWordRects.get(i).wordOffSet;
                String isOid = this.mWordRects.get(i).actionIdByType(markType);
                if (isOid == null && i + 1 < this.mWordRects.size()) {
                    isOid = this.mWordRects.get(i + 1).actionIdByType(markType);
                }
                if (isOid != null) {
                    if (!mReadAction.deleteOid.contains(isOid)) {
                        mReadAction.deleteOid = mReadAction.deleteOid
                                + (mReadAction.deleteOid.length() == 0 ? "" : ";") + isOid;
                    }
                    try {
                        String noteRange = ActionDataManager.getInstance().getJsonText(isOid);
                        // Merging takes the second half of the existing note's range, so the new
                        // note stretches to the later of the two ends. Failures are swallowed.
                        noteRange = noteRange.split(";")[1];
                        String[] labelOffset = noteRange.split(":");
                        if (labelOffset != null && labelOffset.length > 1) {
                            endlabel = labelOffset[0] + ":" + labelOffset[1];
                            mReadAction.endLabel = labelOffset[0];
                            mReadAction.endOffSet = Integer.parseInt(labelOffset[1]);
                        }
                    } catch (Exception e) {
                    }
                }
                // Stopping here means a selection whose end corner lies before its start in list
                // order never finds a start word.
                break;
            }
        }

        // The selected text is rebuilt from the section's label list rather than the word boxes.
        // The start label contributes text from startOffSet onward, middle labels their full text,
        // and the end label text up to and including endOffSet.
        List<PageElement> autoLabels = BookCatalog.getInstance().getAllSection()
                .get(ReadView.getHtmlIndex()).cruLabels;// 获取当前页面的所有label
        String message = "";
        boolean isCheck = false;

        // isCheck is true while the walk is between the start label and the end label. Only
        // position-0 text labels contribute text.
        for (int i = 0; i < autoLabels.size(); i++) {
            // Position-2 labels are grouped tables. Each row is matched either through its
            // children's sources or, for a row without children, through the synthetic source
            // "groupSource-j-k".
            if (autoLabels.get(i).position == 2) {
                GroupLabel groupLabel = (GroupLabel) autoLabels.get(i);
                // 解析出错时停止查找
                try {
                    for (int j = 0; j < groupLabel.groups.size(); j++) {
                        for (int k = 0; k < groupLabel.groups.get(j).rows.size(); k++) {

                            if (groupLabel.groups.get(j).rows.get(k).children != null
                                    && groupLabel.groups.get(j).rows.get(k).children.size() > 0) {
                                for (int l = 0; l < groupLabel.groups.get(j).rows.get(k).children
                                        .size(); l++) {
                                    String source = groupLabel.groups.get(j).rows.get(k).children
                                            .get(l).source;
                                    // A child text matching the start label begins the message
                                    // with its text from startOffSet to the end, when the note
                                    // spans more than one label.
                                    if (mReadAction.startLabel.equals(source)
                                            && groupLabel.groups.get(j).rows.get(k).children
                                            .get(l).position == 0) {
                                        int length = ((HtmlTextLayout) groupLabel.groups.get(j).rows
                                                .get(k).children.get(l)).text.length();
                                        if (mReadAction.startOffSet <= 20) {
                                            String string = ((HtmlTextLayout) groupLabel.groups
                                                    .get(j).rows.get(k).children.get(l)).text
                                                    .substring(0, mReadAction.startOffSet);
                                        } else {
                                            String string = ((HtmlTextLayout) groupLabel.groups
                                                    .get(j).rows.get(k).children.get(l)).text
                                                    .substring(mReadAction.startOffSet - 20,
                                                            mReadAction.startOffSet);
                                        }
                                        // When the start and end labels are the same, the message
                                        // is set later, at the end-label branch, to the inclusive
                                        // slice.
                                        if (!mReadAction.startLabel.equals(mReadAction.endLabel)) {
                                            String string = ((HtmlTextLayout) groupLabel.groups
                                                    .get(j).rows.get(k).children.get(l)).text
                                                    .substring(mReadAction.startOffSet, length);
                                            message = string;
                                        }
                                        isCheck = true;
                                    }
                                    // Children between the start and end labels are appended
                                    // whole. The start child is excluded because its tail was
                                    // already added.
                                    if (isCheck) {
                                        if (!mReadAction.endLabel.equals(source)) {
                                            // 结束的标签在中间，则需要全部算进去
                                            if (!source.equals(mReadAction.startLabel)
                                                    && groupLabel.groups.get(j).rows.get(k).children
                                                    .get(l).position == 0) {
                                                String string = ((HtmlTextLayout) groupLabel.groups
                                                        .get(j).rows.get(k).children.get(l)).text;
                                                message += string;
                                            }
                                        }
                                    }
                                    // At the end child, text through endOffSet is appended, or the
                                    // inclusive slice is taken when start and end are one label.
                                    // For example, text "abcdefgh" with offsets 3 and 5 gives
                                    // "def".
                                    if (mReadAction.endLabel.equals(source)
                                            && groupLabel.groups.get(j).rows.get(k).children
                                            .get(l).position == 0) {
                                        int length = ((HtmlTextLayout) groupLabel.groups.get(j).rows
                                                .get(k).children.get(l)).text.length();
                                        if (length - mReadAction.endOffSet <= 20) {
                                            String string = ((HtmlTextLayout) groupLabel.groups
                                                    .get(j).rows.get(k).children.get(l)).text
                                                    .substring(mReadAction.endOffSet + 1, length);
                                        } else {

                                            String string = ((HtmlTextLayout) groupLabel.groups
                                                    .get(j).rows.get(k).children.get(l)).text
                                                    .substring(mReadAction.endOffSet + 1,
                                                            mReadAction.endOffSet + 20);
                                        }
                                        // Offsets are inclusive at the end, hence endOffSet + 1 in
                                        // both substrings below.
                                        if (!mReadAction.startLabel.equals(mReadAction.endLabel)) {
                                            String str = ((HtmlTextLayout) groupLabel.groups.get(j).rows
                                                    .get(k).children.get(l)).text.substring(0,
                                                    mReadAction.endOffSet + 1);
                                            message += str;
                                        } else {
                                            String str = ((HtmlTextLayout) groupLabel.groups.get(j).rows
                                                    .get(k).children.get(l)).text.substring(
                                                    mReadAction.startOffSet,
                                                    mReadAction.endOffSet + 1);
                                            message = str;

                                        }
                                        isCheck = false;
                                        // This break leaves only the children loop, but isCheck is
                                        // now false, so later rows add nothing unless they match
                                        // the start label again.
                                        break;
                                    }

                                }
                            } else {
                                // Rows without children are matched by this composed source
                                // string, and their row text is handled the same way as child
                                // text.
                                String source = groupLabel.source + "-" + j + "-" + k;
                                if (mReadAction.startLabel.equals(source)) {
                                    int length = groupLabel.groups.get(j).rows.get(k).text
                                            .length();
                                    if (mReadAction.startOffSet <= 20) {
                                        String string = groupLabel.groups.get(j).rows.get(k).text
                                                .substring(0, mReadAction.startOffSet);
                                    } else {
                                        String string = groupLabel.groups.get(j).rows.get(k).text
                                                .substring(mReadAction.startOffSet - 20,
                                                        mReadAction.startOffSet);
                                    }
                                    if (!mReadAction.startLabel.equals(mReadAction.endLabel)) {
                                        // 不等则将串插入
                                        String string = groupLabel.groups.get(j).rows.get(k).text
                                                .substring(mReadAction.startOffSet, length);
                                        message = string;
                                    }
                                    isCheck = true;
                                }
                                if (isCheck) {
                                    if (!mReadAction.endLabel.equals(source)
                                            && !source.equals(mReadAction.startLabel)) {
                                        // 结束的标签在中间，则需要全部算进去
                                        String string = groupLabel.groups.get(j).rows.get(k).text;
                                        message += string;
                                    }
                                }
                                if (mReadAction.endLabel.equals(source)) {
                                    int length = groupLabel.groups.get(j).rows.get(k).text
                                            .length();
                                    // For a row, the end handling mirrors the child case: the end
                                    // row contributes text through endOffSet, or the inclusive
                                    // slice when the note lies within one row.
                                    if (length - mReadAction.endOffSet <= 20
                                            && length > mReadAction.endOffSet) {
                                        String string = groupLabel.groups.get(j).rows.get(k).text
                                                .substring(mReadAction.endOffSet + 1, length);
                                    } else {

                                        String string = groupLabel.groups.get(j).rows.get(k).text
                                                .substring(mReadAction.endOffSet + 1,
                                                        mReadAction.endOffSet + 20);
                                    }
                                    if (!mReadAction.startLabel.equals(mReadAction.endLabel)) {
                                        // 不等则将串插入
                                        String str = groupLabel.groups.get(j).rows.get(k).text
                                                .substring(0, mReadAction.endOffSet + 1);
                                        message += str;
                                    } else {
                                        String str = groupLabel.groups.get(j).rows.get(k).text
                                                .substring(mReadAction.startOffSet,
                                                        mReadAction.endOffSet + 1);
                                        message = str;
                                    }
                                    isCheck = false;
                                    break;
                                }

                            }
                        }
                    }
                } catch (Exception e) {
                    // An exception anywhere in a group stops the whole label walk, so the message
                    // keeps whatever text was gathered up to that point.
                    break;
                }
            } else {
                // A plain text label at the start label opens the range. Empty labels are skipped
                // entirely, including the middle-label handling below.
                if (autoLabels.get(i).source.equals(mReadAction.startLabel)
                        && autoLabels.get(i).position == 0) {
                    int length = ((HtmlTextLayout) autoLabels.get(i)).text.length();
                    // An empty start label is skipped, so isCheck stays false and no text is
                    // gathered until a non-empty label matches the start.
                    if (length <= 0) {
                        continue;
                    }
                    if (mReadAction.startOffSet <= 20) {
                        String string = ((HtmlTextLayout) autoLabels.get(i)).text.substring(0,
                                mReadAction.startOffSet);
                    } else {
                        String string = ((HtmlTextLayout) autoLabels.get(i)).text.substring(
                                mReadAction.startOffSet - 20, mReadAction.startOffSet);

                    }
                    if (!mReadAction.startLabel.equals(mReadAction.endLabel)) {
                        // 不等则将串插入
                        String string = ((HtmlTextLayout) autoLabels.get(i)).text.substring(
                                mReadAction.startOffSet, length);
                        message = string;
                    }
                    isCheck = true;
                }

                // Between the two labels, each text label other than the start and end labels is
                // appended whole.
                if (isCheck) {
                    if (!autoLabels.get(i).source.equals(mReadAction.endLabel)) {
                        // 结束的标签在中间，则需要全部算进去
                        // 不与开始的标签相等并且为段落段落的标签，将其整个添加
                        if (!autoLabels.get(i).source.equals(mReadAction.startLabel)
                                && autoLabels.get(i).position == 0) {
                            String string = ((HtmlTextLayout) autoLabels.get(i)).text;
                            message += string;
                        }
                    }
                }
                // At the end label, text through endOffSet is added. An empty end label is
                // skipped, and the walk then keeps looking.
                if (autoLabels.get(i).source.equals(mReadAction.endLabel)
                        && autoLabels.get(i).position == 0) {
                    int length = ((HtmlTextLayout) autoLabels.get(i)).text.length();
                    if (length <= 0) {
                        continue;
                    }
                    if (length - mReadAction.endOffSet <= 20) {
                        String string = ((HtmlTextLayout) autoLabels.get(i)).text.substring(
                                mReadAction.endOffSet + 1, length);
                    } else {

                        String string = ((HtmlTextLayout) autoLabels.get(i)).text.substring(
                                mReadAction.endOffSet + 1, mReadAction.endOffSet + 20);
                    }
                    // Across labels the end-label head is appended. Within one label the message
                    // is replaced by the inclusive slice from startOffSet to endOffSet.
                    if (!mReadAction.startLabel.equals(mReadAction.endLabel)) {
                        // 不等则将串插入
                        String string = ((HtmlTextLayout) autoLabels.get(i)).text.substring(0,
                                mReadAction.endOffSet + 1);
                        message += string;
                    } else {
                        String string = ((HtmlTextLayout) autoLabels.get(i)).text.substring(
                                mReadAction.startOffSet, mReadAction.endOffSet + 1);
                        message = string;
                    }
                    // Unlike the group path, finding the end in a plain label ends the whole walk.
                    break;
                }

            }
        }

        // signContent is filled before the null check below, but the action is returned only when
        // both ends were found.
        mReadAction.signContent = message;

        // If the start or end corner lies in no word, no action is produced and the caller gets
        // null.
        if (startlabel == null || endlabel == null) {
            return null;
        }

        // The range is stored in the same "label:offset;label:offset" form that the merge steps
        // above split on ';' and ':'.
        mReadAction.jsonText = startlabel + ";" + endlabel;
        return mReadAction;
    }

    /**
     * 移动选择左右的滑块
     */
    public void moveDrop(int type, int x, int y) {
        // Same line gathering as longTouch. rect collects the line extent and is used only when x
        // falls between words.
        Rect rect = new Rect(0, 0, 0, 0);
        int tmpX = 0;
        for (int i = 0; i < mWordRects.size(); ++i) {
            if (mWordRects.get(i).rect.top - Settings.getLineSpace() / 2 < y
                    && mWordRects.get(i).rect.bottom + Settings.getLineSpace() / 2 > y) {
                // The first word on the touched line whose horizontal span contains x takes the
                // handle, and the method returns whether or not the move was accepted.
                if (mWordRects.get(i).rect.left <= x && mWordRects.get(i).rect.right >= x) {
                    if (type == 1) {
                        // The start handle may not pass the end. A word on a lower line than the
                        // end, or on the end line but further right than DropEndX, is rejected.
                        // For example, with the end at (400,330), a word whose bottom is 360 is
                        // ignored.
                        if (mWordRects.get(i).rect.bottom > DropEndY
                                || mWordRects.get(i).rect.bottom == DropEndY
                                && mWordRects.get(i).rect.right > DropEndX) {
                            // 确认x,y坐标不在一行之上,超过RightBottom的区域
                            return;
                        }
                        // The start snaps to the word's left/top corner, which drawSelection and
                        // markReadAction then find inside that word's box.
                        DropStartX = mWordRects.get(i).rect.left;
                        DropStartY = mWordRects.get(i).rect.top;
                    } else {
                        // The end handle may not pass the start. A word on a higher line, or on
                        // the start line but to the left of DropStartX, is rejected.
                        if (mWordRects.get(i).rect.top < DropStartY
                                || mWordRects.get(i).rect.top == DropStartY
                                && mWordRects.get(i).rect.left < DropStartX) {
                            // 确认x,y坐标不在一行之上,超过DropStart的区域
                            return;
                        }
                        // The end snaps to the word's right/bottom corner, which the end tests
                        // read back at (x-1, y-1).
                        DropEndX = mWordRects.get(i).rect.right;
                        DropEndY = mWordRects.get(i).rect.bottom;
                    }
                    return;
                }
                // A word on the line that does not contain x still widens the line extent, used
                // when x falls in a gap or margin.
                if (rect.left == 0) {
                    rect.left = mWordRects.get(i).rect.left;
                    rect.top = mWordRects.get(i).rect.top;
                    rect.bottom = (int) mWordRects.get(i).rect.bottom;
                }
                tmpX = (int) mWordRects.get(i).rect.right;
            } else if (mWordRects.get(i).rect.bottom + Settings.getLineSpace() / 2 > y
                    && tmpX != 0) {
                rect.right = tmpX;
            }
        }
        // Fallback when x hit no word: the start moves to the line's first word and the end to the
        // line's last word. Only the line order is checked, not the horizontal position.
        if (rect.left != 0) {
            if (rect.right == 0) {
                rect.right = tmpX;
            }
            // The start may not move below the end's line.
            if (type == 1) {
                if (rect.bottom > DropEndY) {
                    // 确认x,y坐标不在一行之上
                    return;
                }
                DropStartX = rect.left;
                DropStartY = rect.top;
            } else {
                // The end may not move above the start's line.
                if (rect.top < DropStartY) {
                    // 确认x,y坐标不在一行之上
                    return;
                }
                DropEndX = rect.right;
                DropEndY = rect.bottom;
            }
        }
    }

    /**
     * 根据当前点击的坐标判断点击事件的类型
     *
     * @param x 点击点x轴坐标
     * @param y 点击点y轴坐标
     */
    public SparseArray<Object> touchInActionType(Context context, int x, int y) {
        // Result keys: 5 image, 7 question spacer, 6 paper spacer, 9 HTML block and 10 video, each
        // holding the element or its subtitle. Key 3 boxed note, 2 wavy, 4 double line and 8
        // question hold note ids.
        SparseArray<Object> actions = new SparseArray<Object>();
        // An empty result is returned when the catalog reports no data for the current section and
        // page.
        if (!BookCatalog.SectionHtmlPageexExist(context, ReadView.getHtmlIndex(),
                ReadView.getPageIndex())) {
            return actions;
        }
        // 判断点击的范围是否是label 范围

        int start = BookCatalog.getInstance().getAllSection().get(ReadView.getHtmlIndex()).pageReads
                .get(ReadView.getPageIndex()).BasicLabelsIndex;
        // This page's labels run from its own BasicLabelsIndex up to the next page's
        // BasicLabelsIndex, exclusive. On the last page they run to the end of cruLabels.
        int end = BookCatalog.getInstance().getAllSection().get(ReadView.getHtmlIndex()).cruLabels
                .size();

        if (BookCatalog.getInstance().getAllSection().get(ReadView.getHtmlIndex()).pageReads.size() > ReadView
                .getPageIndex() + 1) {
            end = BookCatalog.getInstance().getAllSection().get(ReadView.getHtmlIndex()).pageReads
                    .get(ReadView.getPageIndex() + 1).BasicLabelsIndex;
        }
        // Page elements are tested before words, and the first hit returns a map with that single
        // entry.
        for (int i = start; i < end; i++) {
            PageElement label = BookCatalog.getInstance().getAllSection().get(ReadView
                    .getHtmlIndex()).cruLabels.get(i);
            if (label != null) {
                // 判断这个label
                if (label.position == 1) {
                    // Image bounds are widened by half the line spacing above and below, as word
                    // boxes are, so taps in the gap between lines still count.
                    Rect bounds = ((ImageLabel) label).bounds;
                    if (bounds != null) {
                        Rect mRect = new Rect(bounds);
                        mRect.top -= Settings.getLineSpace() / 2;
                        mRect.bottom += Settings.getLineSpace() / 2;
                        if (mRect.contains(x, y)) {
                            actions.put(5, label);
                            return actions;
                        }
                    }
                }
                if (label.position == 3) {
                    // Spacer elements respond only when their label is cdel_question or
                    // cdel_paper, and each yields its subtitle under its own key.
                    if (label.label.equals("cdel_question")) {
                        SpacerElement spacerElement = ((SpacerElement) label);
                        Rect bounds = spacerElement.bounds;
                        if (bounds != null) {
                            if (bounds.contains(x, y)) {
                                actions.put(7, spacerElement.subtitle);
                                return actions;
                            }
                        }
                    }
                    if (label.label.equals("cdel_paper")) {
                        SpacerElement spacerElement = ((SpacerElement) label);
                        Rect bounds = spacerElement.bounds;
                        if (bounds != null) {
                            if (bounds.contains(x, y)) {
                                actions.put(6, spacerElement.subtitle);
                                return actions;
                            }
                        }
                    }
                }
                // Position-4 blocks and position-5 videos are hit-tested against their exact
                // bounds, with no widening.
                if (label.position == 4) {
                    Rect bounds = ((HtmlBlockLayout) label).bounds;
                    if (bounds != null) {
                        if (bounds.contains(x, y)) {
                            actions.put(9, label);

                            return actions;
                        }
                    }
                }
                if (label.position == 5) {
                    Rect bounds = ((VideoElement) label).bounds;
                    if (bounds != null) {
                        if (bounds.contains(x, y)) {
                            actions.put(10, label);

                            return actions;
                        }
                    }
                }
            }
        }

        // 判断笔记范围类型
        for (int i = 0; i < mWordRects.size(); ++i) {
            // Each word box is widened vertically by half the line spacing before testing the tap.
            Rect mRect = new Rect(mWordRects.get(i).rect);
            mRect.top -= Settings.getLineSpace() / 2;
            mRect.bottom += Settings.getLineSpace() / 2;
            // 找到所选区域的左上角和右下角坐标
            if (mRect.contains(x, y)) {
                // 存在重点笔记
                if (StringUtils.isNotEmpty(mWordRects.get(i).ImportantId)) {
                    // A word can carry several notes at once, so all of its non-empty note ids go
                    // into the one result.
                    actions.put(3, mWordRects.get(i).ImportantId);
                }
                // 存在波浪线笔记
                if (StringUtils.isNotEmpty(mWordRects.get(i).waveId)) {
                    actions.put(2, mWordRects.get(i).waveId);
                }
                // 存在双线笔记
                if (StringUtils.isNotEmpty(mWordRects.get(i).lineId)) {
                    actions.put(4, mWordRects.get(i).lineId);
                }
                // 存在疑问句
                if (StringUtils.isNotEmpty(mWordRects.get(i).AskId)) {
                    actions.put(8, mWordRects.get(i).AskId);
                }
                // The first word hit ends the search, even if it carries no notes, in which case
                // the map is empty apart from any icon hits already recorded.
                return actions;
            } // 判断是否点击了右侧图标，比较右侧绘制的位置

            // Icon hit areas come from the last drawRect. Icon hits do not stop the loop, and a
            // later icon of the same kind overwrites the earlier entry.
            if (mWordRects.get(i).askRect != null) {
                if (mWordRects.get(i).askRect.contains(x, y)) {
                    // 疑问
                    if (StringUtils.isNotEmpty(mWordRects.get(i).AskId)) {
                        actions.put(8, mWordRects.get(i).AskId);
                    }
                }
            }
            if (mWordRects.get(i).lineRect != null) {
                if (mWordRects.get(i).lineRect.contains(x, y)) {
                    // 双线
                    if (StringUtils.isNotEmpty(mWordRects.get(i).lineId)) {
                        actions.put(4, mWordRects.get(i).lineId);
                    }
                }
            }
        }
        // Reached when no word text was hit. The map then holds only icon hits, or nothing.
        return actions;
    }

}

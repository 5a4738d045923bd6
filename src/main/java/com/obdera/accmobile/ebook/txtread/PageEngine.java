package com.obdera.accmobile.ebook.txtread;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lays a TXT book out in pages and draws them. The file is mapped into memory and read by byte
 * offsets: a page runs from begin (inclusive) to end (exclusive), paragraphs end at a line feed,
 * and a paragraph is broken into lines that fit the page width. The file is read as UTF-8 when it
 * decodes as such, else as GBK.
 */
public class PageEngine {

    private static final float LINE_SPACING = 1.4f;

    private final Context context;
    private int width;
    private int height;
    private final int marginWidth;
    private final int marginHeight;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint footerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int backgroundColor = 0xffe7e2dc;
    private Bitmap backgroundBitmap;
    private Canvas canvas;

    private MappedByteBuffer buffer;
    private int bufferLength;
    private String charset = "GBK";
    private int begin;
    private int end;
    private List<String> lines = new ArrayList<>();
    private boolean firstPage;
    private boolean lastPage;

    private String title = "";
    private String time = "";
    private int battery;
    private String progressText = "0.00%";

    public PageEngine(Context context, int width, int height) {
        this.context = context;
        this.width = width;
        this.height = height;
        float density = context.getResources().getDisplayMetrics().density;
        this.marginWidth = (int) (15 * density);
        this.marginHeight = (int) (20 * density);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(30);
        footerPaint.setTextSize(12 * density);
    }

    /**
     * Opens the book at the byte offset begin; the page is laid out by the next draw or loadPage.
     */
    public void openBook(String path, int begin) throws IOException {
        File file = new File(path);
        RandomAccessFile raf = new RandomAccessFile(file, "r");
        try {
            FileChannel channel = raf.getChannel();
            bufferLength = (int) file.length();
            buffer = channel.map(FileChannel.MapMode.READ_ONLY, 0, bufferLength);
        } finally {
            raf.close();
        }
        charset = detectCharset();
        this.begin = Math.max(0, Math.min(begin, bufferLength));
        this.end = this.begin;
        lines.clear();
        updateProgress();
    }

    /** Lays out the page that starts at begin. */
    public void loadPage() throws IOException {
        checkOpen();
        end = begin;
        lines = pageDown();
    }

    /** Lays the page out again from begin, as after a change of text size. */
    public void updatePage() {
        if (buffer == null) {
            return;
        }
        end = begin;
        lines = pageDown();
    }

    /** Turns to the next page; at the end of the book the page stays and isLastPage is true. */
    public void nextPage() throws IOException {
        checkOpen();
        if (end >= bufferLength) {
            lastPage = true;
            return;
        }
        lastPage = false;
        firstPage = false;
        begin = end;
        lines = pageDown();
        updateProgress();
    }

    /** Turns to the previous page; at the start of the book the page stays and isFirstPage is true. */
    public void prePage() throws IOException {
        checkOpen();
        if (begin <= 0) {
            begin = 0;
            firstPage = true;
            return;
        }
        firstPage = false;
        lastPage = false;
        pageUp();
        end = begin;
        lines = pageDown();
        updateProgress();
    }

    public boolean isFirstPage() {
        return firstPage;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    /** Draws the page on the canvas set last. */
    public void draw() {
        if (canvas != null) {
            draw(canvas);
        }
    }

    /** Draws the background, the page's lines, the title and the footer (progress, time, battery). */
    public void draw(Canvas c) {
        if (c == null) {
            return;
        }
        if (lines.isEmpty() && buffer != null) {
            end = begin;
            lines = pageDown();
        }
        if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
            c.drawBitmap(backgroundBitmap, null, new Rect(0, 0, width, height), null);
        } else {
            c.drawColor(backgroundColor);
        }
        float lineHeight = textPaint.getTextSize() * LINE_SPACING;
        float y = marginHeight + footerPaint.getTextSize() + lineHeight;
        for (String line : lines) {
            c.drawText(line, marginWidth, y, textPaint);
            y += lineHeight;
        }
        float top = marginHeight * 0.5f + footerPaint.getTextSize();
        c.drawText(title == null ? "" : title, marginWidth, top, footerPaint);
        float bottom = height - marginHeight * 0.5f;
        c.drawText(progressText, marginWidth, bottom, footerPaint);
        String status = time + "  " + battery + "%";
        c.drawText(status, width - marginWidth - footerPaint.measureText(status), bottom, footerPaint);
    }

    public void setCanvas(Canvas canvas) {
        this.canvas = canvas;
    }

    public int getBegin() {
        return begin;
    }

    /** The text of the page laid out last, its lines joined by line feeds. */
    public String getPageText() {
        StringBuilder text = new StringBuilder();
        for (String line : lines) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(line);
        }
        return text.toString();
    }

    public String getCurrentPageText() {
        return getPageText();
    }

    /** Recomputes the progress text: how far into the file the page starts, as "12.34%". */
    public void updateProgress() {
        float percent = bufferLength <= 0 ? 0 : begin * 100f / bufferLength;
        progressText = String.format(Locale.US, "%.2f%%", percent);
    }

    public String getProgressText() {
        return progressText;
    }

    public void setPageBegin(int begin) {
        this.begin = Math.max(0, begin);
    }

    public void setPageEnd(int end) {
        this.end = Math.max(0, end);
    }

    public void setTextSize(int size) {
        textPaint.setTextSize(size);
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        footerPaint.setColor(color);
    }

    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    public void setBackgroundBitmap(Bitmap bitmap) {
        this.backgroundBitmap = bitmap;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    private void checkOpen() throws IOException {
        if (buffer == null) {
            throw new IOException("no book open");
        }
    }

    private int linesPerPage() {
        float lineHeight = textPaint.getTextSize() * LINE_SPACING;
        int visible = height - 2 * marginHeight - 2 * (int) footerPaint.getTextSize();
        return Math.max(1, (int) (visible / lineHeight));
    }

    private int lineWidth() {
        return Math.max(1, width - 2 * marginWidth);
    }

    /**
     * The lines of the page from end on; end moves past what they hold. A paragraph cut by the
     * page's last line leaves end at the first byte not shown.
     */
    private List<String> pageDown() {
        List<String> pageLines = new ArrayList<>();
        int maxLines = linesPerPage();
        while (pageLines.size() < maxLines && end < bufferLength) {
            byte[] paragraph = readParagraphForward(end);
            end += paragraph.length;
            String text = stripLineEnd(decode(paragraph));
            if (text.length() == 0) {
                pageLines.add("");
                continue;
            }
            while (text.length() > 0) {
                int count = textPaint.breakText(text, true, lineWidth(), null);
                pageLines.add(text.substring(0, count));
                text = text.substring(count);
                if (pageLines.size() >= maxLines) {
                    break;
                }
            }
            if (text.length() > 0) {
                end -= encodedLength(text) + lineEndLength(paragraph);
                break;
            }
        }
        return pageLines;
    }

    /** Moves begin back by one page: whole paragraphs before it, less the lines that do not fit. */
    private void pageUp() {
        List<String> pageLines = new ArrayList<>();
        int maxLines = linesPerPage();
        int start = begin;
        while (pageLines.size() < maxLines && start > 0) {
            byte[] paragraph = readParagraphBack(start);
            start -= paragraph.length;
            String text = stripLineEnd(decode(paragraph));
            List<String> paragraphLines = new ArrayList<>();
            if (text.length() == 0) {
                paragraphLines.add("");
            }
            while (text.length() > 0) {
                int count = textPaint.breakText(text, true, lineWidth(), null);
                paragraphLines.add(text.substring(0, count));
                text = text.substring(count);
            }
            pageLines.addAll(0, paragraphLines);
        }
        while (pageLines.size() > maxLines) {
            String extra = pageLines.remove(0);
            start += encodedLength(extra);
        }
        begin = Math.max(0, start);
    }

    private byte[] readParagraphForward(int from) {
        int i = from;
        while (i < bufferLength) {
            if (buffer.get(i++) == 0x0a) {
                break;
            }
        }
        byte[] bytes = new byte[i - from];
        for (int j = 0; j < bytes.length; j++) {
            bytes[j] = buffer.get(from + j);
        }
        return bytes;
    }

    private byte[] readParagraphBack(int before) {
        int i = before - 1;
        // The line feed ending the previous paragraph belongs to it.
        if (i > 0 && buffer.get(i) == 0x0a) {
            i--;
        }
        while (i > 0 && buffer.get(i - 1) != 0x0a) {
            i--;
        }
        i = Math.max(0, i);
        byte[] bytes = new byte[before - i];
        for (int j = 0; j < bytes.length; j++) {
            bytes[j] = buffer.get(i + j);
        }
        return bytes;
    }

    private String decode(byte[] bytes) {
        try {
            return new String(bytes, charset);
        } catch (IOException e) {
            return new String(bytes);
        }
    }

    private int encodedLength(String text) {
        try {
            return text.getBytes(charset).length;
        } catch (IOException e) {
            return text.getBytes().length;
        }
    }

    private static String stripLineEnd(String text) {
        return text.replace("\r", "").replace("\n", "");
    }

    private static int lineEndLength(byte[] paragraph) {
        int n = 0;
        for (int i = paragraph.length - 1; i >= 0 && (paragraph[i] == 0x0a || paragraph[i] == 0x0d); i--) {
            n++;
        }
        return n;
    }

    /** UTF-8 when the start of the file decodes as UTF-8 (a cut last character allowed), else GBK. */
    private String detectCharset() {
        int length = Math.min(bufferLength, 4096);
        byte[] head = new byte[length];
        for (int i = 0; i < length; i++) {
            head[i] = buffer.get(i);
        }
        try {
            Charset.forName("UTF-8").newDecoder()
                    .onMalformedInput(CodingErrorAction.REPORT)
                    .onUnmappableCharacter(CodingErrorAction.REPORT)
                    .decode(ByteBuffer.wrap(head, 0, trimPartialUtf8(head)));
            return "UTF-8";
        } catch (CharacterCodingException e) {
            return "GBK";
        }
    }

    private static int trimPartialUtf8(byte[] head) {
        int n = head.length;
        int i = n - 1;
        int back = 0;
        while (i >= 0 && back < 4 && (head[i] & 0xc0) == 0x80) {
            i--;
            back++;
        }
        if (i >= 0 && (head[i] & 0x80) != 0) {
            int needed = (head[i] & 0xe0) == 0xc0 ? 2 : (head[i] & 0xf0) == 0xe0 ? 3 : 4;
            if (back + 1 < needed) {
                return i;
            }
        }
        return n;
    }
}

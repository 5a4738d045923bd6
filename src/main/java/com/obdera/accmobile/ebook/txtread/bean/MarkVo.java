package com.obdera.accmobile.ebook.txtread.bean;

/**
 * Mutable value object for one bookmark. The adapter displays text, productName and
 * progressValues. Deletion matches the mark by bookPath and time, and a row tap reads begin to
 * jump back to that offset. The constructor sets all ten fields at once, and each has a plain
 * getter and setter.
 */
public class MarkVo {

    private String text;

    private int page;

    /**
     * Character offset in the book that the mark points to. It is passed back as the "begin"
     * result extra when a mark is chosen.
     */
    private int begin;

    private int count;

    /**
     * Text timestamp. Together with bookPath, it identifies the row that a delete from the list
     * removes.
     */
    private String time;

    private String bookPath;

    /**
     * Whole-book reading progress kept as text. The adapter shows it as a percentage and hides
     * that line when the value is empty.
     */
    private String progressValues;

    private String bookId;

    private String bookName;
    private String productName;

    public MarkVo(String text, int page, int begin, int count, String time, String bookPath, String progressValues, String bookId, String bookName, String productName) {
        this.text = text;
        this.page = page;
        this.begin = begin;
        this.count = count;
        this.time = time;
        this.bookPath = bookPath;
        this.progressValues = progressValues;
        this.bookId = bookId;
        this.bookName = bookName;
        this.productName = productName;
    }

    public int getBegin() {
        return begin;
    }

    public String getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getBookPath() {
        return bookPath;
    }

    /**
     * The int count is widened to long on return. setCount still takes an int.
     */
    public long getCount() {
        return count;
    }

    public int getPage() {
        return page;
    }

    public String getProductName() {
        return productName;
    }

    public String getProgressValues() {
        return progressValues;
    }

    public String getText() {
        return text;
    }

    public String getTime() {
        return time;
    }

    public void setBegin(int begin) {
        this.begin = begin;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setBookPath(String bookPath) {
        this.bookPath = bookPath;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProgressValues(String progressValues) {
        this.progressValues = progressValues;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTime(String time) {
        this.time = time;
    }
}

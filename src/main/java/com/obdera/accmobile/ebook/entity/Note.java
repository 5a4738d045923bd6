/*
 * Maps a reader's note to and from a database row: getContentValues writes its stored fields under
 * fixed column names and the Cursor constructor reads the same columns back, plus the row's _id.
 * The public fields flag, noteContent, noteQuoteContent, startStr, midStr, endStr and jsonText are
 * never written to or read from the row. setnoteQuoteContent splits raw note text on the "<gg>"
 * delimiter into start, middle and end parts, and the middle part becomes the quote. isSyncs and
 * execFlag carry the sync state and the pending insert, update or delete action for each row.
 */
package com.obdera.accmobile.ebook.entity;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.Serializable;

/**
 * 笔记实体
 */
public class Note implements Serializable {

  /* 笔记id服务器*/
  private String note_id = "";
  private String submit_date = "";
  private String note_content = "";
  private String book_id = "";
  private String book_name = "";
  private String chapter_id = "";
  /**
   * Unlike its neighbours this field has no initializer, so it starts as null, and
   * getContentValues puts null under "chapter_name" unless a setter or cursor has filled it.
   */
  private String chapter_name;
  private String oid = "";
  /* 来自那个section*/
  private String selection_id = "";
  private String selection_name = "";
  /* 不保存到数据库*/
  public int flag;
  /**
   * Only the Cursor constructor sets this, and getContentValues does not put it, so it is kept
   * only on notes loaded from a row.
   */
  private int _id;
  /**
   * With no initializer this is 0, the value isSyncs holds for a note that has not been synced.
   */
  public static int NO_SYNCS;
  public static int YES_SYNCS = 1;
  // 如果为yes表示已经和服务器同步了，如果为no表示没有
  public int isSyncs;
  // 图文混排中对应的action_id
  public String actionId;
  // 动作类型，1为insert，2为update，3为delete
  public int execFlag;
  public static int EXECFLAG_INSERT = 1;
  public static int EXECFLAG_UPDATE = 2;
  public static int EXECFLAG_DELETE = 3;
  //笔记操作常量
  public static final int FLAG_DELETE = 101;
  public static final int FLAG_INSERT = 102;
  public static final int FLAG_UPDATE = 103;
  // 笔记引用内容
  public String noteContent;
  public String noteQuoteContent;
  public String startStr = "";
  public String midStr = "";
  public String endStr = "";
  public String jsonText;

  public Note() {

  }

  /**
   * 生成笔记的contentvalue
   *
   * @return
   */
  public ContentValues getContentValues() {
    // These column names must match the ones the Cursor constructor reads; a name changed in only
    // one place would write data that is never read back.
    ContentValues values = new ContentValues();
    values.put("note_id", note_id);
    values.put("submit_date", submit_date);
    values.put("note_content", note_content);
    values.put("book_id", book_id);
    values.put("book_name", book_name);
    values.put("chapter_id", chapter_id);
    values.put("chapter_name", chapter_name);
    values.put("selection_id", selection_id);
    values.put("selection_name", selection_name);
    values.put("action_id", actionId);
    values.put("oid", oid);
    values.put("issyncs", isSyncs);
    values.put("execflag", execFlag);
    return values;
  }

  /**
   * A null cursor leaves every field at its default, so Strings stay "" except chapter_name.
   * Otherwise the cursor must sit on a row that has all of these columns.
   */
  public Note(Cursor c) {
    if (c != null) {
      _id = c.getInt(c.getColumnIndex("_id"));
      note_id = c.getString(c.getColumnIndex("note_id"));
      submit_date = c.getString(c.getColumnIndex("submit_date"));
      note_content = c.getString(c.getColumnIndex("note_content"));
      book_id = c.getString(c.getColumnIndex("book_id"));
      book_name = c.getString(c.getColumnIndex("book_name"));
      chapter_id = c.getString(c.getColumnIndex("chapter_id"));
      chapter_name = c.getString(c.getColumnIndex("chapter_name"));
      selection_id = c.getString(c.getColumnIndex("selection_id"));
      selection_name = c.getString(c.getColumnIndex("selection_name"));
      oid = c.getString(c.getColumnIndex("oid"));
      actionId = c.getString(c.getColumnIndex("action_id"));
      // 是否已经同步
      isSyncs = c.getInt(c.getColumnIndex("issyncs"));
      execFlag = c.getInt(c.getColumnIndex("execflag"));
    }

  }

  public String getBook_id() {
    return book_id;
  }

  public String getBook_name() {
    return book_name;
  }

  public String getChapter_id() {
    return chapter_id;
  }

  public String getChapter_name() {
    return chapter_name;
  }

  public String getNote_content() {
    return note_content;
  }

  public String getNote_id() {
    return note_id;
  }

  public String getOid() {
    return oid;
  }

  public String getSelection_id() {
    return selection_id;
  }

  public String getSelection_name() {
    return selection_name;
  }

  public String getSubmit_date() {
    return submit_date;
  }

  public int get_id() {
    return _id;
  }

  public void setBook_id(String book_id) {
    this.book_id = book_id;
  }

  public void setBook_name(String book_name) {
    this.book_name = book_name;
  }

  public void setChapter_id(String chapter_id) {
    this.chapter_id = chapter_id;
  }

  public void setChapter_name(String chapter_name) {
    this.chapter_name = chapter_name;
  }

  public void setNote_content(String note_content) {
    this.note_content = note_content;
  }

  public void setNote_id(String note_id) {
    this.note_id = note_id;
  }

  public void setOid(String oid) {
    this.oid = oid;
  }

  public void setSelection_id(String selection_id) {
    this.selection_id = selection_id;
  }

  public void setSelection_name(String selection_name) {
    this.selection_name = selection_name;
  }

  public void setSubmit_date(String submit_date) {
    this.submit_date = submit_date;
  }

  /**
   * 从笔记内容中提取引用内容
   *
   * @param noteContent
   *          笔记的原始内容
   */
  public void setnoteQuoteContent(String noteContent) {
    // Example: "a<gg>b<gg>c" sets startStr "a", midStr "b", noteQuoteContent "b" and endStr "c",
    // and any piece after the third is ignored. Text without the delimiter, or null, becomes the
    // quote as is, and startStr, midStr and endStr keep their earlier values.
    if (noteContent != null && noteContent.contains("<gg>")) {

      // String.split drops trailing empty pieces, so "a<gg>" yields only "a": startStr is set and
      // noteQuoteContent keeps its old value.
      String[] strs = noteContent.split("<gg>");
      int i = 0;
      for (String ss : strs) {
        if (i == 0) {
          startStr = ss;

        } else if (i == 1) {
          midStr = ss;
          this.noteQuoteContent = midStr;
        } else if (i == 2) {
          endStr = ss;

        }

        i++;
      }

    } else {
      this.noteQuoteContent = noteContent;
    }
  }

}

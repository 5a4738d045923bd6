/*
 * Holds one reading annotation, such as a mark, line, wave, highlight or media item, loaded from a
 * database row. The Cursor constructor fills the fields and parses jsonText into start and end
 * label offsets. Two static methods translate type codes between the CODE_OF values and a separate
 * numbering from 1 to 4. setnoteQuoteContent takes the quoted part out of "<gg>"-delimited note
 * text.
 */
package com.obdera.accmobile.ebook.entity;

import android.database.Cursor;

import com.obdera.framework.util.StringUtils;

public class ReadAction {
	/**
	 * Only codes 1 to 4 have a counterpart in the two conversion methods below.
	 */
	public static final int CODE_OF_MARK = 1;
	public static final int CODE_OF_WAVE = 2;	
	public static final int CODE_OF_IMPORTANT = 3;
	public static final int CODE_OF_LINE = 4;	
	public static final int CODE_OF_IMG = 5;
	public static final int CODE_OF_PAPER = 6;//试卷
	public static final int CODE_OF_QUESTION = 7;//试题
	public static final int CODE_OF_ASK = 8;	
	public static final int CODE_OF_VIDEO = 9;
	public static final int CODE_OF_RECORD_VIDEO = 10;
	public static final int CODE_OF_SPEECH= 11;//语音
	public String bookName;
	public String ebookInnerId;
	// 保存到服务器的oid
	public String oid;
	public String deleteOid;
	public String date;
	public String section_id;
	public String sectionName;
	public String position;
	public String pid;
	public int type = -1;

	public String signContent;
	public String progressStr;
	public String jsonText ;

	public String noteContent;
	// 图文混排中对应的action_id
	public String actionId;
	// 动作类型，1为insert，2为update，3为delete
	public int execFlag;
	// 是否已同步到服务器
	public int isSyncs;
	/**
	 * With no initializer this is 0, the isSyncs value for an action that has not been synced.
	 */
	public static int NO_SYNCS;
	public static int YES_SYNCS = 1;
	public static int EXECFLAG_INSERT = 1;
	public static int EXECFLAG_UPDATE = 2;
	public static int EXECFLAG_DELETE = 3;
	public String user_id;
	public String book_id;
	public String note_id;
	public String piece_id;
	public String piece_name;
	/**
	 * Filled from the "page_index" column in the Cursor constructor.
	 */
	public int htmlIndex;
	public String sid;
	public String chapter_name;
	public String chapter_id;
	public String endLabel;
	public String startLabel;
	public int endOffSet;
	public int startOffSet;

	/**
	 * Only the columns read here are filled. bookName, section_id, sectionName, noteContent,
	 * actionId, execFlag and isSyncs keep their defaults.
	 */
	public ReadAction(Cursor cursor) {
		if (cursor != null) {
			pid = cursor.getString(cursor.getColumnIndex("pid"));
			jsonText = cursor.getString(cursor.getColumnIndex("jsonText"));
			sid = cursor.getString(cursor.getColumnIndex("sid"));
			oid = cursor.getString(cursor.getColumnIndex("oid"));
			date = cursor.getString(cursor.getColumnIndex("date"));
			chapter_name = cursor.getString(cursor.getColumnIndex("chapter_name"));
			chapter_id = cursor.getString(cursor.getColumnIndex("chapter_id"));
			user_id = cursor.getString(cursor.getColumnIndex("user_id"));
			book_id = cursor.getString(cursor.getColumnIndex("book_id"));
			htmlIndex = cursor.getInt(cursor.getColumnIndex("page_index"));
			position = cursor.getString(cursor.getColumnIndex("position"));
			signContent = cursor.getString(cursor.getColumnIndex("content"));
			type = cursor.getInt(cursor.getColumnIndex("type"));
			piece_id = cursor.getString(cursor.getColumnIndex("piece_id"));
			piece_name = cursor.getString(cursor.getColumnIndex("piece_name"));
			// jsonText must look like "label:offset;label:offset". For example, "p12:5;p14:30"
			// gives startLabel "p12", startOffSet 5, endLabel "p14" and endOffSet 30. A missing
			// ";" or ":" throws ArrayIndexOutOfBoundsException, and a non-numeric offset throws
			// NumberFormatException.
			if(StringUtils.isNotEmpty(jsonText)){
				String[] ranges = jsonText.split(";");
				String[] startParts = ranges[0].split(":");
				String[] endParts = ranges[1].split(":");
				startLabel = startParts[0];
				startOffSet = Integer.parseInt(startParts[1]);
				endLabel = endParts[0];
				endOffSet = Integer.parseInt(endParts[1]);
			}
		}
	}

	public ReadAction() {

	}

	/**
	 * "a<gg>b<gg>c" sets signContent to "b", while text without the delimiter becomes signContent
	 * as is. Null or empty text leaves signContent unchanged, and noteContent is never touched.
	 */
	public void setnoteQuoteContent(String noteContent) {
		if (StringUtils.isNotEmpty(noteContent)) {
			String[] quoteParts = noteContent.split("<gg>");
			if (quoteParts.length > 1) {
				signContent = quoteParts[1];
			} else {
				this.signContent = noteContent;
			}
		}

	}

	// 画线标识
	public static final String STYLE_OF_RECORD_LINE = "line";
	// 画线重点
	public static final String STYLE_OF_RECORD_IMPORTANT = "important";
	// 波浪线
	public static final String STYLE_OF_RECORD_WAVE = "wave";

	/**
	 * Maps CODE_OF_MARK 1 to 3, CODE_OF_IMPORTANT 3 to 4, CODE_OF_WAVE 2 to 2 and CODE_OF_LINE 4
	 * to 1. Every other code gives 0.
	 */
	public static int ServiceTonativeServiceformatType(int type) {
		int typeN = 0;
		switch (type) {
			case CODE_OF_MARK:
				typeN = 3;
				break;
			case CODE_OF_IMPORTANT:
				typeN = 4;
				break;
			case CODE_OF_WAVE:
				typeN = 2;
				break;
			case CODE_OF_LINE:
				typeN = 1;
				break;
		}
		return typeN;
	}

	/**
	 * Reverses the mapping above, so CODE_OF_MARK goes 1 to 3 and back to 1. Unknown values give
	 * -1 rather than 0.
	 */
	public static int nativeToServiceformatType(int type) {
		int typeN = 0;
		switch (type) {
			case 2:
				typeN = CODE_OF_WAVE;
				break;
			case 3:
				typeN = CODE_OF_MARK;
				break;
			case 1:
				typeN = CODE_OF_LINE;
				break;
			case 4:
				typeN = CODE_OF_IMPORTANT;
				break;
			default:
				typeN = -1;
				break;
		}
		return typeN;
	}

	@Override
	public String toString() {
		// Lists most fields for logging, but not bookName, ebookInnerId, sectionName, progressStr,
		// actionId, execFlag or isSyncs.
		return "ReadAction [pid=" + pid + ", oid=" + oid + ", sid=" + sid + ", chapter_name=" + chapter_name
				+ ", chapter_id=" + chapter_id + ", section_id=" + section_id + ", date=" + date + ", user_id="
				+ user_id + ", book_id=" + book_id + ", piece_id=" + piece_id + ", piece_name=" + piece_name
				+ ", htmlIndex=" + htmlIndex + ", position=" + position + ", signContent=" + signContent + ", jsonText="
				+ jsonText + ", type=" + type + ", noteContent=" + noteContent + ", startLabel=" + startLabel
				+ ", startOffSet=" + startOffSet + ", endLabel=" + endLabel + ", endOffSet=" + endOffSet
				+ ", deleteOid=" + deleteOid + "]";
	}

}

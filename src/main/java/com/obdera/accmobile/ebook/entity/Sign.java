/*
 * Holds a note or underline placed in a chapter section, with its offset and surrounding text;
 * splitContent fills startStr, midStr and endStr from content split on "<gg>".
 */
package com.obdera.accmobile.ebook.entity;

public class Sign {

    public String oid;
    public String note_id;
    public String chapterId;
    public String chapterName;
    public String html_index;// 章节中的第几节
    public int offset;// 偏移
    public int type;
    public String startStr = "";// 开始字符串
    public String midStr = "";// 当前字符串
    public String endStr = "";// 终止字符串
    /**
     * Its first three "<gg>"-separated pieces are the start, current and end strings.
     */
    public String content;// 本地存储的数据，以<gg>分隔
    public String date; // 笔记或画线的日期
    public String noteContent; // 笔记的具体内容
    public String jsonText;
    public int isSyncs;//判断笔记是否已同步

    /**
     * Pieces after the third are ignored, and fields with no matching piece keep their values:
     * "a<gg>b" sets startStr to "a" and midStr to "b" and leaves endStr unchanged. Null content
     * changes nothing.
     */
    public void splitContent() {
        if (this.content != null) {
            String[] strs = this.content.split("<gg>");
            int i = 0;
            for (String str : strs) {
                if (i == 0) {
                    startStr = str;
                }

                if (i == 1) {
                    midStr = str;
                }

                if (i == 2) {
                    endStr = str;
                }
                i++;
            }
        }
    }
}

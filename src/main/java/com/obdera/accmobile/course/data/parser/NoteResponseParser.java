package com.obdera.accmobile.course.data.parser;

import com.obdera.accmobile.course.entity.Note;

/**
 * Parses the note list of a video: code "1" and a "noteList" array of Note objects.
 */
public class NoteResponseParser extends JsonListParser<Note> {

    public NoteResponseParser() {
        super("noteList", Note.class, "获取笔记失败");
    }
}

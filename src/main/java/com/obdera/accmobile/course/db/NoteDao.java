/*
 * Saves video notes into the cware_user_note table as an upsert keyed on course ware, video, node
 * and user id. save first asks exists whether a row with those four keys is there, then either
 * updates that row's title and content or inserts a new row. Database errors are printed and
 * swallowed, so callers get no failure signal.
 */
package com.obdera.accmobile.course.db;

import android.database.Cursor;

import com.obdera.accmobile.course.entity.Note;
import com.obdera.accmobile.data.db.DatabaseHelper;

import java.util.List;

/**
 * 视频笔记更新
 */
public class NoteDao {

    /**
     * A null list is ignored; each note is saved in turn, and each save runs its own existence
     * query.
     */
    public static void saveAll(List<Note> list) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                save(list.get(i));
            }
        }
    }

    /**
     * 判断是否存在
     */
    public static boolean exists(Note note) {
        DatabaseHelper db = DatabaseHelper.getInstance();
        try {
            String sql =
                    "select * from cware_user_note" + " where CwareID=? and VideoID =? and"
                            + " NodeID=? and UserID = ?";
            String cwareId = note.getCwareID();
            String videoId = note.getVideoID();
            String nodId = note.getNodeID();
            String uid = note.getUserid();
            String[] selectionArgs = {cwareId, videoId, nodId, uid};
            Cursor cursor = db.rawQuery(sql, selectionArgs);
            if (null != cursor && cursor.getCount() > 0) {
                cursor.close();
                return true;
            } else {
                cursor.close();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any error while querying counts as "not found", so save will then try an insert.
            return false;
        }
    }

    /**
     * 保存笔记
     */
    public static void save(Note note) {
        // 判断是否存在，更新
        if (exists(note)) {
            update(note);
        } else {
            // 插入
            DatabaseHelper db = DatabaseHelper.getInstance();
            String sql =
                    "insert into cware_user_note(CwareID,VideoID,NodeID,UserID,title,content)"
                            + "  values (?,?,?,?,?,?)";
            try {
                // The values follow the column list of the statement above, in the same order.
                Object[] bindArgs =
                        {note.getCwareID(), note.getVideoID(), note.getNodeID(), note.getUserid(),
                                note.getTitle(), note.getContent()};
                db.execSqlWithArgs(sql, bindArgs);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 更新笔记
     */
    public static void update(Note note) {
        String table = "cware_user_note";
        DatabaseHelper db = DatabaseHelper.getInstance();
        try {
            String sql =
                    "update " + table
                            + " set title =?,content=? where CwareID = ? and VideoID=? and NodeID=? and UserID=?";
            // The first two values fill the set clause and the last four fill the where clause,
            // matching the four keys that exists checks.
            Object[] bindArgs =
                    {note.getTitle(), note.getContent(), note.getCwareID(), note.getVideoID(),
                            note.getNodeID(), note.getUserid()};
            db.execSqlWithArgs(sql, bindArgs);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}

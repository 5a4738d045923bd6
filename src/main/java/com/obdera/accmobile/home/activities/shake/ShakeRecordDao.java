/*
 * Reads and writes the last chosen subjects in the shake_subject_record table, one row per uid and
 * eduSubjectID pair. Saving replaces a uid's whole set and loading returns its IDs; both close the
 * shared database when done.
 */
package com.obdera.accmobile.home.activities.shake;

import android.content.ContentValues;
import android.database.Cursor;

import com.obdera.accmobile.faq.entity.SubjectList;
import com.obdera.framework.log.Logger;

import java.util.ArrayList;
import java.util.List;

//操作上次已选科目记录表
public class ShakeRecordDao {

    //删除数据库中的对应uid的所有科目记录
    public static void deleteRecords(String uid) {
        String sql = "delete from shake_subject_record where uid = " + uid;
        ShakeDatabaseManager.getInstance().execSql(sql);
    }

    public static void saveSelectedSubjects(String uid, List<SubjectList> list) {
        // An empty or null list means no choice, so the old rows are just removed.
        if (list == null || list.size() == 0) {
            deleteRecords(uid);
            return;
        }
        try {
            // Old rows go first, so stored {A, B} followed by saving [C] leaves only C.
            deleteRecords(uid);
            for (SubjectList subjectList : list) {
                String[] args = new String[]{uid, subjectList.getEduSubjectID()};
                ContentValues values = new ContentValues();
                values.put("uid", uid);
                values.put("eduSubjectID", subjectList.getEduSubjectID());
                //插入对应表中的数据
                ShakeDatabaseManager.getInstance().insert("shake_subject_record", null, values);
            }
        } catch (Exception e) {
            // A failure is only logged; rows inserted before it stay.
            Logger.error("accmobile_log", "ShakeServicesaveSelectedSubjects: ");
        } finally {
            ShakeDatabaseManager.getInstance().endTransaction();
            ShakeDatabaseManager.getInstance().getDatabase().close();
        }
    }

    public static List<String> loadSelectedSubjects(String uid) {
        Cursor cursor = null;
        List<String> list = new ArrayList<>();
        try {
            // 查询对应的科目
            String sql = "select * from shake_subject_record where uid=?";
            cursor = ShakeDatabaseManager.getInstance().rawQuery(sql, new String[]{uid});
            // 如果有数据，则提取出来eduSubjectID
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                list.add(cursor.getString(cursor.getColumnIndex("eduSubjectID")));
                // 移动到下一位
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception e) {
            // 出错时返回已读取的部分
        } finally {
            ShakeDatabaseManager.getInstance().getDatabase().close();
        }
        return list;
    }
}

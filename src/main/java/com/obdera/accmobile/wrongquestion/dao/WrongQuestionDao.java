/*
 * Looks up the site course ID stored for a question in the wrong-question table. The result is a
 * `KeyValuePair` whose key is the question ID and whose value is that column's text.
 */
package com.obdera.accmobile.wrongquestion.dao;

import android.database.Cursor;

import com.obdera.accmobile.database.DatabaseManager;
import com.obdera.accmobile.newexam.oldentity.KeyValuePair;

public class WrongQuestionDao {
    public static KeyValuePair findByQuestionId(String questionId) {
        KeyValuePair pair = null;
        String sql = "select siteCourseID from QZ_MEMBER_QUESTION_ERROR where questionID = ?";
        Cursor cursor = null;
        try {
            // The question ID is bound as a `?` argument rather than concatenated into the SQL
            // text.
            cursor = DatabaseManager.getInstance().rawQuery(sql, new String[]{questionId});
            // Only the first matching row is read. When no row matches, or any exception is caught
            // and printed, the method returns null.
            if (cursor.moveToNext()) {
                pair = new KeyValuePair();
                pair.setValue(cursor.getString(0));
                pair.setKey(questionId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The null check covers `rawQuery` throwing before `cursor` is assigned; otherwise the
            // cursor is closed on every path.
            if (cursor != null) {
                cursor.close();
            }
        }
        return pair;
    }
}

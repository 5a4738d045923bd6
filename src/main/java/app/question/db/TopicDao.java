/*
 * Keeps topic ids in the local topic table, in the same way as the expert storage. saveTopics
 * inserts one row per non-null entry, loadTopics rebuilds entries that hold only the id, and
 * clearTopics removes all rows.
 */
package app.question.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.obdera.framework.database.BaseDatabase;
import com.telnofen.questionlibray.phone.entity.NewQuestionAndExpert;

import java.util.ArrayList;
import java.util.List;

public class TopicDao {

    public static void saveTopics(List<NewQuestionAndExpert.NewTopic> topics) {
        if (null == topics || topics.size() <= 0)
            return;
        for (int i = 0; i < topics.size(); i++) {
            NewQuestionAndExpert.NewTopic entity = topics.get(i);
            // Null entries are skipped. A repeated topic id cannot add a second row, because the
            // topic table declares id unique.
            if (null == entity)
                continue;
            ContentValues cv = new ContentValues();
            cv.put("id", entity.getTopicID());
            QuestionDatabase.getInstance().insert("topic", null, cv);
        }
    }

    public static List<NewQuestionAndExpert.NewTopic> loadTopics() {
        BaseDatabase dbUtil = QuestionDatabase.getInstance();
        String sql = "select * from topic ";
        Cursor cursor = dbUtil.rawQuery(sql, null);
        List<NewQuestionAndExpert.NewTopic> list = null;
        // When there is no cursor or no rows, this returns null rather than an empty list, so
        // callers must check for null.
        if (null != cursor && cursor.getCount() > 0) {
            list = new ArrayList<>();
            while (cursor.moveToNext()) {
                NewQuestionAndExpert.NewTopic entity = new NewQuestionAndExpert.NewTopic();
                entity.setTopicID(cursor.getString(cursor.getColumnIndex("id")));
                list.add(entity);
            }
        }
        // The cursor is closed whether or not any rows were read.
        if(cursor != null)
            cursor.close();

        return list;
    }

    public static void clearTopics() {
        BaseDatabase dbUtil = QuestionDatabase.getInstance();
        String delSql = "delete from topic";
        dbUtil.execSql(delSql);
    }

}

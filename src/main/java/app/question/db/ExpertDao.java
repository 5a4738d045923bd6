/*
 * Stores expert user ids in the local expert table through the shared QuestionDatabase.
 * saveExperts inserts one row per non-null entry, loadExperts rebuilds entries that hold only the
 * id, and clearExperts deletes every row but keeps the table.
 */
package app.question.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.obdera.framework.database.BaseDatabase;
import com.telnofen.questionlibray.phone.entity.NewQuestionAndExpert;

import java.util.ArrayList;
import java.util.List;

public class ExpertDao {

    public static void saveExperts(List<NewQuestionAndExpert.NewExpert> experts) {
        if (null == experts || experts.size() <= 0)
            return;
        for (int i = 0; i < experts.size(); i++) {
            NewQuestionAndExpert.NewExpert entity = experts.get(i);
            // Null entries are skipped. A repeated id cannot add a second row, because the expert
            // table declares id unique.
            if (null == entity)
                continue;
            ContentValues cv = new ContentValues();
            cv.put("id", entity.getUserID());
            QuestionDatabase.getInstance().insert("expert",null, cv);
        }
    }

    public static List<NewQuestionAndExpert.NewExpert> loadExperts() {
        BaseDatabase dbUtil = QuestionDatabase.getInstance();
        String sql = "select * from expert";
        Cursor cursor = dbUtil.rawQuery(sql, null);
        List<NewQuestionAndExpert.NewExpert> list = null;
        // When the query yields no cursor or zero rows, this returns null rather than an empty
        // list, so callers must check for null.
        if (null != cursor && cursor.getCount() > 0) {
            list = new ArrayList<>();
            while (cursor.moveToNext()) {
                NewQuestionAndExpert.NewExpert entity = new NewQuestionAndExpert.NewExpert();
                entity.setUserID(cursor.getString(cursor.getColumnIndex("id")));
                list.add(entity);
            }
        }
        // The cursor is closed on both the empty path and the filled path, after the rows are
        // copied out.
        if(cursor != null)
            cursor.close();

        return list;
    }

    public static void clearExperts() {
        BaseDatabase dbUtil = QuestionDatabase.getInstance();
        String delSql = "delete from expert";
        dbUtil.execSql(delSql);
    }
}

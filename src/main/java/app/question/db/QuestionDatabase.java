/*
 * Hands out one lazily created QuestionDatabase; openDatabase fills the inherited database field
 * with a writable handle from the QuestionDbHelper singleton, built with the application context.
 */
package app.question.db;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.database.BaseDatabase;

public class QuestionDatabase extends BaseDatabase {

    private static QuestionDatabase instance;

    public static QuestionDatabase getInstance() {
        if (instance == null) {
            instance = new QuestionDatabase();
        }

        return instance;
    }

    @Override
    public void openDatabase() {
        database = QuestionDbHelper.getInstance(BaseVolleyApplication.context).getWritableDatabase();
    }

}

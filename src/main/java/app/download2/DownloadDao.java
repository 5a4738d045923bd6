/*
 * Keeps per-thread download progress in the download_temp table through ProgressDbManager, one row
 * per (downpath, threadid) holding the bytes that thread has downloaded. saveProgress inserts
 * rows, updateProgress changes a row's downlength, queryProgress reads them back into a thread-id
 * map, and deleteProgress removes every row for a URL. Every method prints and swallows database
 * errors, so callers never see a failure.
 */
package app.download2;

import android.database.Cursor;

import java.util.HashMap;
import java.util.Map;

public class DownloadDao {
    /**
     * Created lazily by getInstance and shared by all callers.
     */
    private static DownloadDao instance;

    private DownloadDao() {
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static DownloadDao getInstance() {
        if (instance == null) {
            synchronized (DownloadDao.class) {
                if (instance == null) {
                    instance = new DownloadDao();
                }
            }
        }
        return instance;
    }

    /**
     * @param url 下载路径
     * @return 所有线程的下载进度
     */
    public Map<Integer, Long> queryProgress(String url) {
        // Maps thread id to downloaded bytes. There are no rows, or an error occurs, the map is
        // empty; if a thread id appears in several rows, the last row read wins.
        Map<Integer, Long> data = new HashMap<>();
        Cursor cursor = null;
        try {
            cursor = ProgressDbManager.getInstance().rawQuery("select threadid, downlength from download_temp where downpath=?", new String[]{url});
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    data.put(cursor.getInt(cursor.getColumnIndex("threadid")), cursor.getLong(cursor.getColumnIndex("downlength")));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing in finally releases the cursor even when reading a row throws.
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    /**
     * Each call adds one new row per map entry; it does not replace rows already stored for this
     * url. All inserts run in a single transaction.
     */
    public void saveProgress(String url, Map<Integer, Long> downloadLength) {
        try {
            ProgressDbManager.getInstance().beginTransaction();//开始事物
            for (Map.Entry<Integer, Long> entry : downloadLength.entrySet()) {
                ProgressDbManager.getInstance().execSQL("insert into download_temp(downpath, threadid, downlength) values(?,?,?)", new Object[]{url, entry.getKey(), entry.getValue()});
            }
            // This is reached only if every insert succeeded; when one throws, the transaction is
            // not marked successful.
            ProgressDbManager.getInstance().setTransactionSuccessful();//设置结束事物
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // In finally, so the transaction is ended on both the success path and the error path.
            ProgressDbManager.getInstance().endTransaction();
        }
    }

    /**
     * Changes only an existing row for this url and thread; if no row matches, nothing is written.
     */
    public void updateProgress(String url, int threadId, long downloadedBytes) {
        try {
            ProgressDbManager.getInstance().execSQL("update download_temp set downlength=? where downpath=? and threadid=?", new Object[]{downloadedBytes, url, threadId});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the rows of every thread for this url at once.
     */
    public void deleteProgress(String url) {
        try {
            ProgressDbManager.getInstance().execSQL("delete from download_temp where downpath=?", new Object[]{url});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

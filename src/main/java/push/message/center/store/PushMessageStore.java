package push.message.center.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.log.Logger;

import java.util.ArrayList;
import java.util.List;

import push.message.model.PushMessage;

/**
 * Local store of the push messages shown in the message centre: one row per push id, newest
 * first, with its read flag.
 */
public class PushMessageStore {

    private static final String TAG = "PushMessageStore";
    private static final String TABLE = "push_message";

    private static Helper helper;

    /** Saves the message, replacing a stored one with the same push id. */
    public static synchronized void save(PushMessage message) {
        if (message == null || message.getPushID() == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("pushID", message.getPushID());
        values.put("uid", message.getUid());
        values.put("pushTitle", message.getPushTitle());
        values.put("pushContent", message.getPushContent());
        values.put("pushDate", message.getPushDate());
        values.put("pushAction", message.getAction());
        values.put("pushCategory", message.getPushCategory());
        values.put("categoryName", message.getCategoryName());
        values.put("pushStyle", message.getPushStyle());
        values.put("styleName", message.getStyleName());
        values.put("publisher", message.getPublisher());
        values.put("pushData", message.getPushData());
        values.put("msgID", message.getMsgID());
        values.put("url", message.getUrl());
        values.put("isRead", message.getIsRead());
        try {
            db().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {
            Logger.error(TAG, "save failed: " + e);
        }
    }

    /** Stores the full content fetched for a message. */
    public static synchronized void saveContent(String content, String pushId) {
        ContentValues values = new ContentValues();
        values.put("pushContent", content);
        update(values, pushId);
    }

    public static synchronized void markRead(String pushId) {
        ContentValues values = new ContentValues();
        values.put("isRead", 1);
        update(values, pushId);
    }

    public static synchronized void markAllRead() {
        ContentValues values = new ContentValues();
        values.put("isRead", 1);
        try {
            db().update(TABLE, values, null, null);
        } catch (Exception e) {
            Logger.error(TAG, "markAllRead failed: " + e);
        }
    }

    /** Removes every stored message. */
    public static synchronized void clearMessages() {
        try {
            db().delete(TABLE, null, null);
        } catch (Exception e) {
            Logger.error(TAG, "clear failed: " + e);
        }
    }

    /** A page of messages, newest first: pageSize rows from row start (both as numbers in text). */
    public static synchronized List<PushMessage> queryMessages(String start, String pageSize) {
        List<PushMessage> messages = new ArrayList<PushMessage>();
        Cursor cursor = null;
        try {
            cursor = db().rawQuery("SELECT * FROM " + TABLE + " ORDER BY pushDate DESC LIMIT ? OFFSET ?",
                    new String[]{pageSize, start});
            while (cursor.moveToNext()) {
                PushMessage message = new PushMessage();
                message.setPushID(text(cursor, "pushID"));
                message.setUid(text(cursor, "uid"));
                message.setPushTitle(text(cursor, "pushTitle"));
                message.setPushContent(text(cursor, "pushContent"));
                message.setPushDate(text(cursor, "pushDate"));
                message.setAction(text(cursor, "pushAction"));
                message.setPushCategory(text(cursor, "pushCategory"));
                message.setCategoryName(text(cursor, "categoryName"));
                message.setPushStyle(text(cursor, "pushStyle"));
                message.setStyleName(text(cursor, "styleName"));
                message.setPublisher(text(cursor, "publisher"));
                message.setPushData(text(cursor, "pushData"));
                message.setMsgID(text(cursor, "msgID"));
                message.setUrl(text(cursor, "url"));
                message.setIsRead(cursor.getInt(cursor.getColumnIndex("isRead")));
                messages.add(message);
            }
        } catch (Exception e) {
            Logger.error(TAG, "query failed: " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return messages;
    }

    private static void update(ContentValues values, String pushId) {
        if (pushId == null) {
            return;
        }
        try {
            db().update(TABLE, values, "pushID = ?", new String[]{pushId});
        } catch (Exception e) {
            Logger.error(TAG, "update failed: " + e);
        }
    }

    private static String text(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndex(column));
    }

    private static SQLiteDatabase db() {
        if (helper == null) {
            helper = new Helper(BaseVolleyApplication.appContext);
        }
        return helper.getWritableDatabase();
    }

    private static final class Helper extends SQLiteOpenHelper {

        Helper(Context context) {
            super(context, "push_message.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (pushID TEXT PRIMARY KEY, uid TEXT,"
                    + " pushTitle TEXT, pushContent TEXT, pushDate TEXT, pushAction TEXT,"
                    + " pushCategory TEXT, categoryName TEXT, pushStyle TEXT, styleName TEXT,"
                    + " publisher TEXT, pushData TEXT, msgID TEXT, url TEXT, isRead INTEGER DEFAULT 0)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}

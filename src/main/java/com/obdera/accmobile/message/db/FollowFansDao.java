/*
 * Static SQLite access to the message_follow_fans table, where each row links an owner userId to
 * one member user and holds that member's name, full name, photo URL and remark. Reads go through
 * queryFollowFans, which maps rows to MessageUser objects. Writes go through saveFollowFan, which
 * updates the row matched by owner and member and inserts one only when none was updated.
 * updateRemark chains a single read and a save, and saveFollowFans wraps many saves in one
 * transaction.
 */
package com.obdera.accmobile.message.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.obdera.accmobile.message.cache.MessageDatabase;
import com.obdera.accmobile.message.entity.MessageUser;
import app.question.view.ListUtils;

import java.util.ArrayList;

public class FollowFansDao {

    /**
     * 获取我所有的关注
     */
    public static ArrayList<MessageUser> getFollowFans(String userId) {
        // A null member id drops the member filter, so every row for this owner is returned.
        return queryFollowFans(userId, null);
    }

    public static ArrayList<MessageUser> queryFollowFans(String userId, String subUserId) {
        Cursor cursor = null;
        ArrayList<MessageUser> userList = null;
        try {
            String sql = "select * from message_follow_fans where userId = ?";
            String[] value = {userId};
            // With a member id the query narrows to one owner and member pair, and both bind
            // arguments are needed to match the two placeholders.
            if (subUserId != null) {
                sql += " and memberUserId = ?";
                value = new String[]{userId, subUserId};
            }

            // The database instance is shared, so this cursor must be closed in the finally block
            // below on every path.
            cursor = MessageDatabase.getInstance().rawQuery(sql, value);
            if (cursor == null) {
                return null;
            }
            userList = new ArrayList<MessageUser>();
            while (cursor.moveToNext()) {
                MessageUser user = new MessageUser();
                user.setUserID(cursor.getString(cursor.getColumnIndex("memberUserId")));
                user.setUserName(cursor.getString(cursor.getColumnIndex("memberUserName")));
                user.setFullName(cursor.getString(cursor.getColumnIndex("fullName")));
                user.setMemImg(cursor.getString(cursor.getColumnIndex("headPhotoUrl")));
                user.setRemark(cursor.getString(cursor.getColumnIndex("remark")));
                userList.add(user);
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // An empty result is turned into null, so callers never get an empty list and must check
        // for null instead.
        if (userList == null || userList.size() == 0) {
            return null;
        }
        return userList;
    }


    /**
     * 保存单条记录
     */
    public static void saveFollowFan(String userID, MessageUser userModel) {
        if (userModel == null) {
            return;
        }
        // The owner and member pair is the key, so saving the same member twice for one owner
        // rewrites the row rather than adding a second one.
        String where = "userId = ? and memberUserId = ?";
        String[] whereArgs = new String[]{userID, userModel.getUserID()};
        ContentValues values = new ContentValues();
        values.put("userId", userID);
        values.put("memberUserId", userModel.getUserID());
        values.put("memberUserName", userModel.getUserName());
        values.put("fullName", userModel.getFullName());
        values.put("headPhotoUrl", userModel.getMemImg());
        values.put("remark", userModel.getRemark());
        updateOrInsert("message_follow_fans", values, where, whereArgs);
    }

    /**
     * Tries the update first and inserts only when no row matched, e.g. a first save updates 0
     * rows and inserts, and a second save updates 1 row.
     */
    private static void updateOrInsert(String table, ContentValues values, String where, String[] whereArgs) {
        int update = MessageDatabase.getInstance().update(table, values, where, whereArgs);
        if (update <= 0) {
            MessageDatabase.getInstance().insert(table, null, values);
        }
    }

    public static void updateRemark(String myUid, String subUid, String remark) {
        // Only an existing row is changed; if this owner has no row for subUid, nothing is
        // written.
        MessageUser user = getFollowFan(myUid, subUid);
        if (user != null) {
            user.setRemark(remark);
            saveFollowFan(myUid, user);
        }
    }

    /**
     * 保存多条记录
     */
    public static void saveFollowFans(String userID, ArrayList<MessageUser> userModelArrayList) {
        // An empty list returns before a transaction is opened.
        if (ListUtils.isEmpty(userModelArrayList)) {
            return;
        }
        // One transaction covers all saves, so they are committed together by endTransaction after
        // setTransactionSuccessful.
        MessageDatabase.getInstance().beginTransaction();
        for (MessageUser userModel : userModelArrayList) {
            saveFollowFan(userID, userModel);
        }
        MessageDatabase.getInstance().setTransactionSuccessful();
        MessageDatabase.getInstance().endTransaction();
    }

    /**
     * 获取单独用户
     */
    public static MessageUser getFollowFan(String myUid, String subUid) {
        ArrayList<MessageUser> followFans = queryFollowFans(myUid, subUid);
        if (followFans == null) {
            return null;
        }
        // If several rows match the pair, the first one the cursor returned is used.
        return followFans.get(0);
    }

}

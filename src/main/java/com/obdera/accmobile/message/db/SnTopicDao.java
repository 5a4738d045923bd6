package com.obdera.accmobile.message.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.message.cache.MessageDatabase;
import com.obdera.accmobile.message.entity.SNTopic;

public class SnTopicDao {

    /**
     * 获取未读的数目
     */
    public static int countUnread() {
        // COUNT(*) always returns exactly one row, so the loop reads a single value; the count
        // covers every user, with no userID filter.
        String countSQL = "select count(*) from message_sn where readTag = ?";
        String readTagStr = "sn_unread";
        Cursor cursor = MessageDatabase.getInstance().rawQuery(countSQL, new String[]{readTagStr});
        int topCount = 0;
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                topCount = cursor.getInt(0);
            }
        }
        cursor.close();
        return topCount;
    }

    /**
     * 更新或插入topic数据
     */
    public static void saveTopic(SNTopic topicModel) {
        String where = "userID = ? and topicID = ?";
        String[] whereValue = new String[]{SessionFacade.getOrgName(), topicModel.getTopicID()};
        ContentValues values = new ContentValues();
        values.put("userID", SessionFacade.getOrgName());
        values.put("msgID", topicModel.getMsgID());
        values.put("topicID", topicModel.getTopicID());
        String readTag = "0".equals(topicModel.getMsgID()) ? "sn_isread" : "sn_unread";
        values.put("readTag", readTag);
        // An existing row is rewritten only when its msgID changed, so resaving the same message
        // keeps its read state. hasTopic does not filter by userID, so a row owned by another user
        // also blocks the insert.
        if (hasTopic(topicModel.getTopicID())) {
            if (isNewMessage(topicModel.getTopicID(), topicModel.getMsgID())) {//判断是不是新消息
                MessageDatabase.getInstance().update("message_sn", values, where, whereValue);
            }
        } else {
            MessageDatabase.getInstance().insert("message_sn", null, values);
        }

    }

    /**
     * 判断该topic是否已经存在
     */
    public static boolean hasTopic(String topicID) {
        boolean hasTopic = true;
        String[] whereValue = new String[]{topicID};
        String topicIDSQL = "select * from message_sn where topicID = ?";
        Cursor cursor = MessageDatabase.getInstance().rawQuery(topicIDSQL, whereValue);
        if (cursor.getCount() > 0) {
            hasTopic = true;
        } else {
            hasTopic = false;
        }
        cursor.close();
        return hasTopic;
    }

    /**
     * 判断是不是当前数据库里面的最新消息
     *
     * @param topicID
     * @param msgID
     */
    public static boolean isNewMessage(String topicID, String msgID) {
        String[] whereValue = new String[]{topicID, msgID};
        String isNewMessageSQL = "select * from message_sn where topicID = ? and msgID = ?";
        Cursor cursor = MessageDatabase.getInstance().rawQuery(isNewMessageSQL, whereValue);
        boolean isNewMessage;
        if (cursor.getCount() > 0) {
            isNewMessage = false;
        } else {
            isNewMessage = true;
        }
        cursor.close();
        return isNewMessage;
    }

    /**
     * 通过topic获取readTag
     */
    public static String getReadTag(String topicID) {
        String readTagSQL = "select readTag from message_sn where topicID = ?";
        String[] whereValue = new String[]{topicID};
        String readTag = "";
        Cursor cursor = MessageDatabase.getInstance().rawQuery(readTagSQL, whereValue);
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                readTag = cursor.getString(cursor.getColumnIndex("readTag"));
            }
        }
        cursor.close();
        return readTag;
    }

    /**
     * 将一个topic标为已读
     */
    public static void markTopicRead(SNTopic topicModel) {
        String where = "userID = ? and topicID = ?";
        String[] whereValue = new String[]{SessionFacade.getOrgName(), topicModel.getTopicID()};
        ContentValues values = new ContentValues();
        values.put("userID", SessionFacade.getOrgName());
        values.put("msgID", topicModel.getMsgID());
        values.put("topicID", topicModel.getTopicID());
        values.put("readTag", "sn_isread");
        MessageDatabase.getInstance().update("message_sn", values, where, whereValue);
    }
}

package com.obdera.accmobile.jijiao.service;

import android.content.ContentValues;
import android.database.Cursor;

import com.obdera.accmobile.jijiao.entity.Field;
import com.obdera.accmobile.jijiao.entity.LoginType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 登录方式的本地缓存: the login fields saved at each login (BASE_USER_FIELD), so that the login
 * screen can show a region's login types and last values without a network.
 */
public class LoginTypeService {

    private static CourseDbService db() {
        return CourseDbService.getInstance();
    }

    private static String text(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        if (index < 0 || cursor.isNull(index)) {
            return "";
        }
        return cursor.getString(index);
    }

    /**
     * Stores the field of the region, replacing the stored field of the same login type and name.
     */
    public static void saveField(Field field, String agentId) {
        if (field == null) {
            return;
        }
        try {
            db().delete("BASE_USER_FIELD", "agentID = ? and loginTypeID = ? and name = ?",
                    new String[]{agentId, field.getLoginType(), field.getName()});
            ContentValues values = new ContentValues();
            values.put("name", field.getName());
            values.put("uid", field.getUid());
            values.put("order1", field.getOrder());
            values.put("type", field.getType());
            values.put("value", field.getValue());
            values.put("loginTypeID", field.getLoginType());
            values.put("agentID", agentId);
            db().insert("BASE_USER_FIELD", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The login types stored for the region, each with its fields in their order; empty when none
     * is stored.
     */
    public static List<LoginType> getLoginTypes(String agentId) {
        Map<String, LoginType> types = new LinkedHashMap<>();
        Cursor cursor = null;
        try {
            cursor = db().rawQuery("select * from BASE_USER_FIELD where agentID = ? order by loginTypeID, order1, _id",
                    new String[]{agentId});
            while (cursor != null && cursor.moveToNext()) {
                String typeId = text(cursor, "loginTypeID");
                LoginType type = types.get(typeId);
                if (type == null) {
                    type = new LoginType();
                    type.setId(typeId);
                    type.setAgentID(agentId);
                    type.setFileds(new ArrayList<Field>());
                    types.put(typeId, type);
                }
                Field field = new Field();
                field.setName(text(cursor, "name"));
                field.setUid(text(cursor, "uid"));
                field.setOrder(text(cursor, "order1"));
                field.setType(text(cursor, "type"));
                field.setValue(text(cursor, "value"));
                field.setLoginType(typeId);
                type.getFileds().add(field);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return new ArrayList<>(types.values());
    }
}

package com.obdera.accmobile.jijiao.service;

import android.content.ContentValues;
import android.database.Cursor;

import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.entity.PersonalInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息的本地缓存: the personal information items (type and value) of the current user, kept in
 * the PERSONAL_INFO table of the jijiao database, and the region's training text.
 */
public class PersonalInfoService {

    private static CourseDbService db() {
        CourseDbService service = CourseDbService.getInstance();
        service.execSql("CREATE TABLE IF NOT EXISTS PERSONAL_INFO"
                + "(_id integer primary key autoincrement, uid TEXT, infoType TEXT, infoDate TEXT)");
        return service;
    }

    /**
     * Stores one item of the current user, replacing the stored item of the same type.
     */
    public static void savePersonalInfo(PersonalInfo info) {
        if (info == null) {
            return;
        }
        String uid = PageExtra.getUid();
        try {
            db().delete("PERSONAL_INFO", "uid = ? and infoType = ?", new String[]{uid, info.getInfoType()});
            ContentValues values = new ContentValues();
            values.put("uid", uid);
            values.put("infoType", info.getInfoType());
            values.put("infoDate", info.getInfoDate());
            db().insert("PERSONAL_INFO", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The stored items of the current user, in the order they were saved; empty when none.
     */
    public static List<PersonalInfo> getPersonalInfos() {
        List<PersonalInfo> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db().rawQuery("select infoType, infoDate from PERSONAL_INFO where uid = ? order by _id",
                    new String[]{PageExtra.getUid()});
            while (cursor != null && cursor.moveToNext()) {
                PersonalInfo info = new PersonalInfo();
                info.setInfoType(cursor.getString(0));
                info.setInfoDate(cursor.getString(1));
                list.add(info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * The training instructions stored for the region; "" when none.
     */
    public static String getTrainInfo(String areaId) {
        return InstructionService.getContent(areaId);
    }
}

package com.obdera.accmobile.jijiao.service;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.obdera.accmobile.jijiao.entity.LoginAccount;
import com.obdera.accmobile.jijiao.entity.Permission;
import com.obdera.accmobile.jijiao.entity.Province;
import com.obdera.accmobile.jijiao.entity.Region;
import com.obdera.framework.BaseVolleyApplication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 继续教育的地区与账号: the cached provinces and regions (BASE_PROVINCE, BASE_REGION), the
 * signed-in accounts (loginAccount, newest sign-in first) and the agents' login settings
 * (BASE_USER_LOGIN) in the jijiao database (see AccDatabaseHelper). Failures are printed and give
 * an empty result.
 */
public class RegionService {

    private static CourseDbService db() {
        return CourseDbService.getInstance();
    }

    private static String text(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        if (index < 0 || cursor.isNull(index)) {
            return null;
        }
        return cursor.getString(index);
    }

    private static int number(Cursor cursor, String column) {
        String value = text(cursor, column);
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }

    /** The first column of the first row of the query, null when there is none. */
    private static String queryString(String sql, String[] args) {
        Cursor cursor = null;
        try {
            cursor = db().rawQuery(sql, args);
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private static Region readRegion(Cursor cursor) {
        Region region = new Region();
        region.setId(text(cursor, "rid"));
        region.setTitle(text(cursor, "title"));
        region.setIsOpenAllFuncs(text(cursor, "isOpenAllFuncs"));
        region.setLockScreenSecond(text(cursor, "LockScreenSecond"));
        region.setIsShowReg(text(cursor, "IsShowReg"));
        region.setCode(text(cursor, "code"));
        region.setPid(text(cursor, "pId"));
        region.setIsExam(text(cursor, "exam"));
        region.setIsSimulation(text(cursor, "simulation"));
        region.setIsFree(text(cursor, "isFree"));
        region.setAreaId(text(cursor, "areaId"));
        region.setFaceStatus(text(cursor, "FaceStatus"));
        region.setFaceLocation(text(cursor, "FaceLocation"));
        region.setSuccessMemo(text(cursor, "SuccessMemo"));
        region.setErrorMemo(text(cursor, "ErrorMemo"));
        region.setLoginMemo(text(cursor, "LoginMemo"));
        region.setExamMemo(text(cursor, "ExamMemo"));
        region.setExamShowInterval(text(cursor, "ExamShowInterval"));
        region.setBindingPhone(text(cursor, "BindingPhone"));
        region.setFaceMaxCount(text(cursor, "FaceMaxCount"));
        region.setFaceMaxSecond(text(cursor, "FaceMaxSecond"));
        region.setExamNumMin(text(cursor, "ExamNumMin"));
        region.setExamNumMax(text(cursor, "ExamNumMax"));
        region.setExamFloatFace(text(cursor, "ExamFloatFace"));
        region.setOutLine(text(cursor, "OutLine"));
        region.setTimeoutMemo(text(cursor, "TimeoutMemo"));
        return region;
    }

    private static List<Region> queryRegions(String sql, String[] args) {
        List<Region> regions = new ArrayList<Region>();
        Cursor cursor = null;
        try {
            cursor = db().rawQuery(sql, args);
            while (cursor != null && cursor.moveToNext()) {
                regions.add(readRegion(cursor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return regions;
    }

    /** The cached region of this area, null when it is not stored. */
    public static Region getRegion(String areaId) {
        List<Region> regions = queryRegions("select * from BASE_REGION where areaId = ?", new String[]{areaId});
        return regions.isEmpty() ? null : regions.get(0);
    }

    /** The cached regions of a province, in stored order. */
    public static List<Region> getRegionsByProvince(String provinceId) {
        return queryRegions("select * from BASE_REGION where pId = ? order by _id", new String[]{provinceId});
    }

    /** The cached provinces, in their list order, each with its cached regions. */
    public static List<Province> getCachedProvinces() {
        List<Province> provinces = new ArrayList<Province>();
        Cursor cursor = null;
        try {
            cursor = db().rawQuery("select * from BASE_PROVINCE order by position, _id", null);
            while (cursor != null && cursor.moveToNext()) {
                Province province = new Province();
                province.setCode(text(cursor, "code"));
                province.setTitle(text(cursor, "title"));
                province.setId(text(cursor, "pid"));
                province.setIsExam(text(cursor, "exam"));
                province.setIsSimulation(text(cursor, "simulation"));
                province.setPosition(text(cursor, "position"));
                provinces.add(province);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        for (Province province : provinces) {
            province.setRegions(getRegionsByProvince(province.getId()));
        }
        return provinces;
    }

    /**
     * Replaces the cached provinces and regions with the list the server sent, so the region
     * settings (face check, binding phone …) can be looked up later and the list shown offline.
     */
    public static void saveProvinces(List<Province> provinces) {
        if (provinces == null) {
            return;
        }
        clear();
        try {
            for (Province province : provinces) {
                ContentValues values = new ContentValues();
                values.put("code", province.getCode());
                values.put("title", province.getTitle());
                values.put("pid", province.getId());
                values.put("exam", province.getIsExam());
                values.put("simulation", province.getIsSimulation());
                values.put("position", province.getPosition());
                db().insert("BASE_PROVINCE", null, values);
                if (province.getRegions() == null) {
                    continue;
                }
                for (Region region : province.getRegions()) {
                    db().insert("BASE_REGION", null, regionValues(region, province.getId()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static ContentValues regionValues(Region region, String provinceId) {
        ContentValues values = new ContentValues();
        values.put("rid", region.getId());
        values.put("title", region.getTitle());
        values.put("isOpenAllFuncs", region.getIsOpenAllFuncs());
        values.put("LockScreenSecond", region.getLockScreenSecond());
        values.put("IsShowReg", region.getIsShowReg());
        values.put("code", region.getCode());
        values.put("pId", region.getPid() != null ? region.getPid() : provinceId);
        values.put("exam", region.getIsExam());
        values.put("simulation", region.getIsSimulation());
        values.put("isFree", region.getIsFree());
        values.put("areaId", region.getAreaId());
        values.put("FaceStatus", region.getFaceStatus());
        values.put("FaceLocation", region.getFaceLocation());
        values.put("SuccessMemo", region.getSuccessMemo());
        values.put("ErrorMemo", region.getErrorMemo());
        values.put("LoginMemo", region.getLoginMemo());
        values.put("ExamMemo", region.getExamMemo());
        values.put("ExamShowInterval", region.getExamShowInterval());
        values.put("BindingPhone", region.getBindingPhone());
        values.put("FaceMaxCount", region.getFaceMaxCount());
        values.put("FaceMaxSecond", region.getFaceMaxSecond());
        values.put("ExamNumMin", region.getExamNumMin());
        values.put("ExamNumMax", region.getExamNumMax());
        values.put("ExamFloatFace", region.getExamFloatFace());
        values.put("OutLine", region.getOutLine());
        values.put("TimeoutMemo", region.getTimeoutMemo());
        return values;
    }

    /** Drops the cached provinces and regions, so the region list is loaded again. */
    public static void clear() {
        try {
            db().delete("BASE_REGION", null, null);
            db().delete("BASE_PROVINCE", null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** True when the account of this uid in this area is stored. */
    public static boolean hasAccount(String uid, String areaId) {
        return queryString("select uid from loginAccount where uid = ? and areaId = ?",
                new String[]{uid, areaId}) != null;
    }

    private static ContentValues accountValues(LoginAccount account) {
        ContentValues values = new ContentValues();
        values.put("isOpenAllFuncs", account.getIsOpenAllFuncs());
        values.put("agentId", String.valueOf(account.getAgentId()));
        values.put("areaId", String.valueOf(account.getAreaId()));
        values.put("LockScreenSecond", account.getLockScreenSecond());
        values.put("code", String.valueOf(account.getCode()));
        values.put("isExam", String.valueOf(account.getIsExam()));
        values.put("isPay", String.valueOf(account.getIsPay()));
        values.put("isSimulation", String.valueOf(account.getIsSimulation()));
        values.put("memberId", account.getMemberId());
        values.put("openCourse", String.valueOf(account.getOpenCourse()));
        values.put("title", account.getTitle());
        values.put("uid", String.valueOf(account.getUid()));
        values.put("userId", String.valueOf(account.getUserId()));
        values.put("provinceId", String.valueOf(account.getProvinceId()));
        values.put("provinceName", account.getProvinceName());
        values.put("updateTime", account.getUpdate() != null ? account.getUpdate() : now());
        values.put("faceLoginStatus", account.getFaceLoginStatus());
        values.put("faceStatus", account.getFaceStatus());
        return values;
    }

    /** Stores a new account. */
    public static void saveAccount(LoginAccount account) {
        if (account == null) {
            return;
        }
        try {
            db().insert("loginAccount", null, accountValues(account));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Rewrites the stored account of the same uid and area. */
    public static void updateAccount(LoginAccount account) {
        if (account == null) {
            return;
        }
        try {
            db().update("loginAccount", accountValues(account), "uid = ? and areaId = ?",
                    new String[]{String.valueOf(account.getUid()), String.valueOf(account.getAreaId())});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Removes the stored account of this uid in this area. */
    public static void deleteAccount(String uid, String areaId) {
        try {
            db().delete("loginAccount", "uid = ? and areaId = ?", new String[]{uid, areaId});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Marks the accounts of this uid as the latest signed in, so they head the account list. */
    public static void updateUid(String uid) {
        try {
            ContentValues values = new ContentValues();
            values.put("updateTime", now());
            db().update("loginAccount", values, "uid = ?", new String[]{uid});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The stored accounts, the latest signed in first. */
    public static List<LoginAccount> getAccounts() {
        List<LoginAccount> accounts = new ArrayList<LoginAccount>();
        Cursor cursor = null;
        try {
            cursor = db().rawQuery("select * from loginAccount order by updateTime desc, _id desc", null);
            while (cursor != null && cursor.moveToNext()) {
                LoginAccount account = new LoginAccount();
                account.setIsOpenAllFuncs(text(cursor, "isOpenAllFuncs"));
                account.setAgentId(number(cursor, "agentId"));
                account.setAreaId(number(cursor, "areaId"));
                account.setLockScreenSecond(text(cursor, "LockScreenSecond"));
                account.setCode(number(cursor, "code"));
                account.setIsExam(number(cursor, "isExam"));
                account.setIsPay(number(cursor, "isPay"));
                account.setIsSimulation(number(cursor, "isSimulation"));
                account.setMemberId(text(cursor, "memberId"));
                account.setOpenCourse(number(cursor, "openCourse"));
                account.setTitle(text(cursor, "title"));
                account.setUid(number(cursor, "uid"));
                account.setUserId(number(cursor, "userId"));
                account.setProvinceId(number(cursor, "provinceId"));
                account.setProvinceName(text(cursor, "provinceName"));
                account.setUpdate(text(cursor, "updateTime"));
                account.setFaceLoginStatus(text(cursor, "faceLoginStatus"));
                account.setFaceStatus(text(cursor, "faceStatus"));
                accounts.add(account);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return accounts;
    }

    /** The server's user id of the stored account of this uid in this area; "" when not stored. */
    public static String getUserId(String uid, String areaId) {
        String userId = queryString("select userId from loginAccount where uid = ? and areaId = ?",
                new String[]{uid, areaId});
        return userId == null ? "" : userId;
    }

    /**
     * Keeps the codes of the functions the region lets its students use, comma separated, under
     * the region's id.
     */
    public static void savePermissions(Region region, List<Permission> permissions) {
        if (region == null || BaseVolleyApplication.context == null) {
            return;
        }
        StringBuilder codes = new StringBuilder();
        if (permissions != null) {
            for (Permission permission : permissions) {
                if (permission == null || permission.getCode() == null) {
                    continue;
                }
                if (codes.length() > 0) {
                    codes.append(',');
                }
                codes.append(permission.getCode());
            }
        }
        BaseVolleyApplication.context.getSharedPreferences("jijiao_permissions", Context.MODE_PRIVATE)
                .edit().putString(String.valueOf(region.getId()), codes.toString()).apply();
    }

    /** The lock-screen seconds of the agent's login settings, null when not stored. */
    public static String getTimeout(String agentId) {
        return queryString("select LockScreenSecond from BASE_USER_LOGIN where agentId = ?", new String[]{agentId});
    }

    /** The lock-screen seconds of the agent's region, null when not stored. */
    public static String getDefaultTimeout(String agentId) {
        return queryString("select LockScreenSecond from BASE_REGION where rid = ?", new String[]{agentId});
    }
}

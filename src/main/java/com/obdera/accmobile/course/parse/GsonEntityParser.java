/*
 * Deserialises a Gson string into one of several response entity classes and wraps it in a
 * single-element list typed as S. Every method has the same shape: it builds a new Gson, calls
 * fromJson for its class, adds the result with an unchecked cast, and on any exception logs and
 * returns an empty list. No state is kept between calls, so one instance can serve every entity
 * type.
 */
package com.obdera.accmobile.course.parse;

import com.obdera.accmobile.app.base.entity.gsonbean.SubmitResponseEntity;
import com.obdera.accmobile.app.base.entity.gsonbean.TempEntity;
import com.obdera.accmobile.course.entity.gsonbean.AppointmentEntity;
import com.obdera.accmobile.course.entity.gsonbean.ClassMessageEntity;
import com.obdera.accmobile.course.entity.gsonbean.EdusubjectPrompt;
import com.obdera.accmobile.course.entity.gsonbean.ErrataListEntity;
import com.obdera.framework.log.Logger;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class GsonEntityParser<S> {

    /**
     * Log tag used by all parse methods when deserialisation fails.
     */
    private static final String TAG = "g";

    public GsonEntityParser() {

    }

    /**
     * 解析预约信息
     *
     * @param gsonString - Gson字符串
     * @return - 包含解析结果的列表
     */
    public List<S> parseAppointment(String gsonString) {
        // Raw ArrayList; the element type S is enforced only by the unchecked casts below.
        List<S> list = new ArrayList();
        try {
            Gson gson = new Gson();
            // Gson returns null for an empty string, so an empty body yields a list holding one
            // null element rather than an empty list.
            AppointmentEntity appointmentEntity = gson.fromJson(gsonString, AppointmentEntity.class);
            // The cast to S is erased at runtime, so a caller expecting another type fails only
            // when it reads the element.
            list.add((S) appointmentEntity);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.info(TAG, "解析异常:" + e.getMessage());
        }
        return list;
    }

    /**
     * 解析开课信息
     *
     * @param gsonString - Gson字符串
     * @return - 包含解析结果的列表
     */
    public List<S> parseClassMessage(String gsonString) {
        List<S> list = new ArrayList();
        try {
            Gson gson = new Gson();
            // Same flow as parseAppointment, for class-opening data.
            ClassMessageEntity classMessageEntity = gson.fromJson(gsonString, ClassMessageEntity.class);
            list.add((S) classMessageEntity);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.info(TAG, "解析异常:" + e.getMessage());
        }
        return list;
    }

    /**
     * 解析科目的提醒信息
     *
     * @param gsonString - Gson字符串
     * @return - 包含解析结果的列表
     */
    public List<S> parseEdusubjectPrompt(String gsonString) {
        List<S> list = new ArrayList();
        try {
            Gson gson = new Gson();
            // Malformed JSON throws JsonSyntaxException, which is caught below and leaves the list
            // empty.
            EdusubjectPrompt error = gson.fromJson(gsonString, EdusubjectPrompt.class);
            list.add((S) error);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.info(TAG, "解析异常:" + e.getMessage());
        }
        return list;
    }

    /**
     * 解析勘误信息
     *
     * @param gsonString - Gson字符串
     * @return - 包含解析结果的列表
     */
    public List<S> parseErrataList(String gsonString) {
        List<S> list = new ArrayList();
        try {
            Gson gson = new Gson();
            // Errata data; the failure path is the same empty list.
            ErrataListEntity error = gson.fromJson(gsonString, ErrataListEntity.class);
            list.add((S) error);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.info(TAG, "解析异常:" + e.getMessage());
        }
        return list;
    }

    /**
     * 解析模板信息
     *
     * @param gsonString - Gson字符串
     * @return - 包含解析结果的列表
     */
    public List<S> parseTemp(String gsonString) {
        List<S> list = new ArrayList();
        try {
            Gson gson = new Gson();
            // Template data, deserialised and wrapped like the other methods.
            TempEntity error = gson.fromJson(gsonString, TempEntity.class);
            list.add((S) error);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.info(TAG, "解析异常:" + e.getMessage());
        }
        return list;
    }

    /**
     * 解析返回码的信息
     *
     * @param gsonString - Gson字符串
     * @return - 包含解析结果的列表
     */
    public List<S> parseSubmitResponse(String gsonString) {
        List<S> list = new ArrayList();
        try {
            Gson gson = new Gson();
            // The submit-response class is used by several request types in ResponseParser.
            SubmitResponseEntity error = gson.fromJson(gsonString, SubmitResponseEntity.class);
            list.add((S) error);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.info(TAG, "解析异常:" + e.getMessage());
        }
        return list;
    }
}

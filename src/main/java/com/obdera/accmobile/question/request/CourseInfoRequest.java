package com.obdera.accmobile.question.request;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.obdera.accmobile.faq.reponse.CheckIsReadResponse;
import com.obdera.accmobile.faq.reponse.DatumOnlineListResponse;
import com.obdera.accmobile.faq.reponse.LiveGroupBindWechatResponse;
import com.obdera.accmobile.faq.reponse.LiveGroupGetClassInfoResponse;
import com.obdera.accmobile.faq.reponse.LiveGroupGetSyntheticaltResponse;
import com.obdera.accmobile.faq.reponse.LiveGroupIsBindWechatResponse;
import com.obdera.accmobile.faq.reponse.SendMailToDatumResponse;
import com.obdera.accmobile.faq.reponse.TutoringListResponse;
import com.obdera.accmobile.faq.reponse.TypeListByCourseEduIdResponse;
import com.obdera.accmobile.faq.reponse.UpdateFaqIsReadResponse;
import com.obdera.accmobile.faq.reponse.ZipMsgResponse;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.ConfigManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Requests of the course, material, FAQ and live class group screens. Each method posts its
 * arguments to courseapi plus the path under the settings key of the method's name ("/" and the
 * name when the key is missing), and answers the caller's callback with the reply parsed into its
 * response bean as the only item of the data list.
 */
public class CourseInfoRequest {

    private static CourseInfoRequest instance;

    private final Gson gson = new Gson();

    public static synchronized CourseInfoRequest getInstance() {
        if (instance == null) {
            instance = new CourseInfoRequest();
        }
        return instance;
    }

    public void requestIsRead(String eduId, String subjectId, String orgName, DataCallback callback) {
        send("requestIsRead", CheckIsReadResponse.class, callback,
                "courseEduID", eduId, "eduSubjectID", subjectId, "userName", orgName);
    }

    public void getDatumOnlineList(String courseEduId, DataCallback callback) {
        send("getDatumOnlineList", DatumOnlineListResponse.class, callback, "courseEduID", courseEduId);
    }

    public void sendFileToEmail(String fileKey, String fileName, String email, String courseId, DataCallback callback) {
        send("sendFileToEmail", SendMailToDatumResponse.class, callback,
                "fileKey", fileKey, "fileName", fileName, "email", email, "courseID", courseId);
    }

    public void requestFileInfo(String courseId, DataCallback callback) {
        send("requestFileInfo", ZipMsgResponse.class, callback, "courseID", courseId);
    }

    /**
     * The FAQ screen sends a question id and gets the read-status update back; the online preview
     * sends a courseware id and gets the material list. The reply tells which: one that holds
     * datumOnlineList is a material list.
     */
    public void request(String id, DataCallback callback) {
        send("request", null, callback, "id", id);
    }

    public void getTutoringList(DataCallback callback) {
        send("getTutoringList", TutoringListResponse.class, callback);
    }

    public void getTypeList(int courseEduId, DataCallback callback) {
        send("getTypeList", TypeListByCourseEduIdResponse.class, callback, "courseEduID", String.valueOf(courseEduId));
    }

    public void requestClassList(String userGrade, DataCallback callback) {
        send("requestClassList", LiveGroupGetClassInfoResponse.class, callback, "userGrade", userGrade);
    }

    public void requestBindStatus(DataCallback callback) {
        send("requestBindStatus", LiveGroupIsBindWechatResponse.class, callback);
    }

    public void requestClassInfo(String openId, DataCallback callback) {
        send("requestClassInfo", LiveGroupBindWechatResponse.class, callback, "openID", openId);
    }

    public void applyToGroup(String courseStr, String userGrade, String openId, String qrCodeFlag, String classId,
                             DataCallback callback) {
        send("applyToGroup", LiveGroupGetSyntheticaltResponse.class, callback, "courseStr", courseStr,
                "userGrade", userGrade, "openID", openId, "qrCodeFlag", qrCodeFlag, "classID", classId);
    }

    public void requestCourseInfo(String sessionId, DataCallback callback) {
        send("requestCourseInfo", LiveGroupGetClassInfoResponse.class, callback, "sid", sessionId);
    }

    public void bindWechat(String code, DataCallback callback) {
        send("bindWechat", LiveGroupBindWechatResponse.class, callback, "code", code);
    }

    public void getSynthetical(String courseStr, String userGrade, String nickName, String qrCodeFlag, String classId,
                               DataCallback callback) {
        send("getSynthetical", LiveGroupGetSyntheticaltResponse.class, callback, "courseStr", courseStr,
                "userGrade", userGrade, "nickName", nickName, "qrCodeFlag", qrCodeFlag, "classID", classId);
    }

    public void bindWeixin(String code, DataCallback callback) {
        send("bindWeixin", LiveGroupBindWechatResponse.class, callback, "code", code);
    }

    public void joinGroup(String courseStr, String userGrade, String weixinCode, String qrCodeFlag, String classId,
                          DataCallback callback) {
        send("joinGroup", LiveGroupGetSyntheticaltResponse.class, callback, "courseStr", courseStr,
                "userGrade", userGrade, "code", weixinCode, "qrCodeFlag", qrCodeFlag, "classID", classId);
    }

    private static String urlOf(String name) {
        Properties props = ConfigManager.getInstance().getConfig();
        String path = props.getProperty(name);
        if (path == null || path.length() == 0) {
            path = "/" + name;
        }
        String host = props.getProperty("courseapi");
        return (host == null ? "" : host) + path;
    }

    /**
     * Posts the name/value pairs; a null value is sent as "". With beanClass null the reply's
     * content picks the bean (see request).
     */
    private void send(String name, Class<?> beanClass, DataCallback callback, String... pairs) {
        final Map<String, String> params = new HashMap<>();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            params.put(pairs[i], pairs[i + 1] == null ? "" : pairs[i + 1]);
        }
        StringRequest request = new StringRequest(Request.Method.POST, urlOf(name),
                new ReplyListener(beanClass, callback), new ErrorListener(callback)) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        BaseVolleyApplication.getRequestQueue().add(request);
    }

    private class ReplyListener implements Response.Listener<String> {
        private final Class<?> beanClass;
        private final DataCallback callback;

        ReplyListener(Class<?> beanClass, DataCallback callback) {
            this.beanClass = beanClass;
            this.callback = callback;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onResponse(String reply) {
            BuildResponse response = new BuildResponse(Request.Method.POST);
            try {
                Class<?> type = beanClass;
                if (type == null) {
                    type = reply != null && reply.contains("\"datumOnlineList\"")
                            ? DatumOnlineListResponse.class : UpdateFaqIsReadResponse.class;
                }
                Object bean = gson.fromJson(reply, type);
                List data = new ArrayList();
                if (bean != null) {
                    data.add(bean);
                }
                response.setData(data);
                response.setSuccess(bean != null);
            } catch (Exception e) {
                e.printStackTrace();
                response.setSuccess(false);
                response.setMessage(e.getMessage());
            }
            if (callback != null) {
                callback.buildDataCallBack(response);
            }
        }
    }

    private static class ErrorListener implements Response.ErrorListener {
        private final DataCallback callback;

        ErrorListener(DataCallback callback) {
            this.callback = callback;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onErrorResponse(VolleyError error) {
            if (callback == null) {
                return;
            }
            BuildResponse response = new BuildResponse(Request.Method.POST);
            response.setSuccess(false);
            response.setMessage(error == null ? "" : String.valueOf(error.getMessage()));
            callback.buildDataCallBack(response);
        }
    }
}

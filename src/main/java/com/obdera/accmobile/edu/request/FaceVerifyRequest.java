package com.obdera.accmobile.edu.request;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.obdera.accmobile.jijiao.entity.FaceVerifyBean;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.accmobile.prefs2.UserPrefs;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.util.AppInfoUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 人脸验证请求: posts the best face picture of a liveness check (Base64 JPEG) for the given scene
 * (login, study, exam …) and reports whether the server matched it to the user. Parsed and
 * reported on the network thread, like {@link UserStudyRequest}.
 */
public class FaceVerifyRequest extends Request<String> {

    private final FaceVerifyCallback<List<FaceVerifyBean>> listener;
    private final String scene;
    private final String image;
    private final Context context;

    public FaceVerifyRequest(FaceVerifyCallback<List<FaceVerifyBean>> listener, String scene, String image,
                             Context context, Response.ErrorListener errorListener) {
        super(Request.Method.POST, "http://study.example/mobileapi/User/FaceVerify", errorListener);
        this.listener = listener;
        this.scene = scene;
        this.image = image;
        this.context = context;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        String uid = PageExtra.getUid();
        String agentId = PageExtra.getAgentID();
        if (agentId == null) {
            agentId = UserPrefs.getInstance().getLastAgentId();
        }
        String timeStr = DateUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
        Map<String, String> params = new HashMap<>();
        params.put("agentID", agentId);
        params.put("areaId", PageExtra.getAreaId());
        params.put("uid", uid);
        params.put("location", scene == null ? "" : scene);
        params.put("image", image == null ? "" : image);
        params.put("platformSource", "1");
        params.put("version", AppInfoUtils.getAppVersion(context));
        params.put("time", timeStr);
        params.put("pkey", Md5Util.md5("YOUR_PKEY_SALT" + agentId + uid + timeStr));
        return params;
    }

    @Override
    protected void deliverResponse(String response) {
    }

    /**
     * Code "1" is a match and is passed on as one bean; anything else reports onFailure.
     */
    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed = "";
        try {
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            JSONObject object = new JSONObject(parsed);
            if ("1".equals(object.optString("code"))) {
                FaceVerifyBean bean = new FaceVerifyBean();
                bean.setCode(object.optString("code"));
                bean.setMsg(object.optString("msg"));
                bean.setScore(object.optString("score"));
                List<FaceVerifyBean> result = new ArrayList<>();
                result.add(bean);
                listener.onSuccess(result);
            } else {
                listener.onFailure();
            }
        } catch (UnsupportedEncodingException | JSONException e) {
            listener.onFailure();
            e.printStackTrace();
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }
}

/*
 * Base class for the app's HTTP calls. A subclass calls createRequest to build a GET or POST
 * request that reports back to this object, then calls execute to queue it on the application's
 * request queue. The listener callbacks are forwarded to the subclass's onSuccess and onError.
 */
package app.feedback.provider;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.provider.request.BaseRequest2;
import com.obdera.framework.provider.request.JsonGetRequest;
import com.obdera.framework.provider.request.ResponseListener;

import java.util.Map;

/**
 * 客户端发出请求的抽象父类
 */
public abstract class CommonProvider implements ResponseListener {
    /**
     * 请求发出的客户端
     */
    BaseRequest2 request;
    /**
     * 日志标签
     */
    String tag = "CommonProvider";

    /**
     * 0 selects a GET and 1 a POST carrying a parameter map; any other value also falls back to
     * GET.
     */
    int providerType;



    public CommonProvider(int type) {
        this.providerType = type;
    }

    public void createRequest(String url,Map<String,String> params) {
        if (providerType == 0) {//进行get还是post的区分
            request = new JsonGetRequest(url);
        } else if (providerType == 1) {
            request = new MapRequest(this,url,params);
        } else {
            request = new JsonGetRequest(url);
        }

        // Registering this object is what routes the response into onSuccess or onError.
        request.setResponseListener(this);
    }


    @Override
    public void onResponse(String body) {
        onSuccess(body);
    }

    @Override
    public void onErrorResponse(String error) {
        onError(error);
    }

    public abstract void onSuccess(String body);

    public abstract void onError(String error);

    /**
     * 执行请求
     */
    public void execute() {
        // Must run after createRequest, since that is the only place request is set.
        BaseVolleyApplication.getInstance().addRequest(request);
    }
}

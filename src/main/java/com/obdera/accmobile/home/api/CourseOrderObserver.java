package com.obdera.accmobile.home.api;

import com.google.gson.Gson;
import com.obdera.accmobile.coursenew.entity.CourseOrderBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the reply of the bought-courses request as a CourseOrderBean and hands it to the callback;
 * an unreadable reply or a failed request reaches the callback as a failure.
 */
class CourseOrderObserver implements Observer<String> {

    private final DataCallback<CourseOrderBean> callback;

    CourseOrderObserver(DataCallback<CourseOrderBean> callback) {
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(String json) {
        BuildResponse<CourseOrderBean> response = new BuildResponse<>(0);
        List<CourseOrderBean> data = new ArrayList<>();
        try {
            CourseOrderBean bean = new Gson().fromJson(json, CourseOrderBean.class);
            if (bean != null) {
                data.add(bean);
            }
        } catch (Exception e) {
            response.setMessage(e.getMessage());
        }
        response.setData(data);
        response.setSuccess(data.size() > 0);
        deliver(response);
    }

    @Override
    public void onError(Throwable e) {
        BuildResponse<CourseOrderBean> response = new BuildResponse<>(0);
        response.setSuccess(false);
        response.setMessage(e == null ? "" : e.getMessage());
        deliver(response);
    }

    @Override
    public void onComplete() {
    }

    private void deliver(BuildResponse<CourseOrderBean> response) {
        if (callback != null) {
            callback.buildDataCallBack(response);
        }
    }
}

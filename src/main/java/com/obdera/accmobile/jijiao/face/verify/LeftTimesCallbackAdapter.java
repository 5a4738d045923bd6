/*
 * Routes the left-times result back to FaceVerifyPresenter. Success and failure both call
 * handleLeftTimes with the stored location and callback. handleLeftTimes tells them apart by the
 * data itself: null, or a code other than "1", counts as failure.
 */
package com.obdera.accmobile.jijiao.face.verify;

import com.obdera.accmobile.jijiao.entity.FaceLeftTimesBean;
import com.obdera.accmobile.jijiao.face.ContinueEduHomeContract;

class LeftTimesCallbackAdapter implements ResultCallback<FaceLeftTimesBean> {
    final FaceVerifyPresenter presenter;
    final String location;
    final ContinueEduHomeContract callback;

    LeftTimesCallbackAdapter(FaceVerifyPresenter presenter, String location,  ContinueEduHomeContract callback) {

        this.presenter = presenter;
        this.location = location;
        this.callback = callback;
    }

    @Override
    public void onFailure(FaceLeftTimesBean data) {
        presenter.handleLeftTimes(location, data, callback);
    }

    @Override
    public void onSuccess(FaceLeftTimesBean data) {
        presenter.handleLeftTimes(location, data, callback);
    }
}

/*
 * Fills the device-change screen's device list from the server reply. The JSON is parsed into
 * LoginDevices, and a non-empty mlist replaces the activity's devices and refreshes the adapter.
 * Every other outcome shows one network-error message: a parse exception, a null bean, result or
 * list, or an empty list.
 */
package com.obdera.accmobile.login.ui;

import com.obdera.accmobile.login.model.entity.LoginDevices;

import app.support.JsonHelper;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

class LoadDevicesCallback implements Observer<String> {

    final LoginDeviceChangeAct activity;

    LoadDevicesCallback(LoginDeviceChangeAct activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.addDisposable(d);
    }

    @Override
    public void onNext(String s) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        // This flag is set only once a non-empty list is found. For example, a reply with an empty
        // mlist leaves it false, so the error is shown and the current devices are left unchanged.
        boolean success = false;
        try {
            LoginDevices bean = JsonHelper.getInstance().fromJson2(LoginDevices.class, s);
            if (bean != null && bean.getResult() != null) {
                LoginDevices.Devices result = bean.getResult();
                if (result != null && result.getMlist() != null) {
                    List<LoginDevices.Device> list = result.getMlist();
                    if (list.size() > 0) {
                        success = true;
                        // Clearing before adding replaces the entries rather than appending, so a
                        // second reply does not duplicate devices.
                        activity.devices.clear();
                        activity.devices.addAll(list);
                        activity.deviceAdapter.notifyDataSetChanged();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!success) {
            activity.showMessage("网络错误");
        }
    }

    @Override
    public void onError(Throwable e) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        // A null throwable returns after the dialog is hidden, so nothing is shown.
        if (e == null) {
            return;
        }
        activity.showMessage(e.getMessage());
    }

    @Override
    public void onComplete() {
        // nothing to do
    }
}

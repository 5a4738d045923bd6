/*
 * Lazily created singleton that sends the voucher-count request. Each requestVoucherNum call
 * builds a new GenericRequest for SELECT_VOUCHER_NUM, adds cwID and use, then starts it.
 */
package com.obdera.accmobile.course.request3;

import com.obdera.accmobile.course.url.CourseRequestType;
import com.obdera.framework.builder.DataCallback;

/**
 * @des 直播是否弹框以及看课券数量接口
 */
public class VoucherRequest<S> {
    private static VoucherRequest instance;

    private VoucherRequest() {
    }

    /**
     * Double-checked creation: the outer null test skips the lock once the instance exists, and
     * the inner test inside the lock keeps two threads from both creating one.
     */
    public static VoucherRequest getInstance() {
        if (instance == null) {
            synchronized (VoucherRequest.class) {
                if (instance == null) {
                    instance = new VoucherRequest();
                }
            }
        }
        return instance;
    }

    /**
     * 直播是否弹框以及看课券数量接口
     */
    public void requestVoucherNum(String cwId, String use, DataCallback<S> dataCallback) {
        // When called through the raw instance from getInstance, S is not checked against the
        // callback's actual type.
        GenericRequest<S> request = new GenericRequest<>(CourseRequestType.SELECT_VOUCHER_NUM, dataCallback);
        request.getRequest().addParam("cwID", cwId);
        request.getRequest().addParam("use", use);
        request.start();

    }
}

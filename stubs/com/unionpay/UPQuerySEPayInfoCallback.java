package com.unionpay;

import android.os.Bundle;

/**
 * Stand-in for the UnionPay SDK's UPQuerySEPayInfoCallback: the answer to a device-pay query.
 */
public interface UPQuerySEPayInfoCallback {

    void onError(String seName, String seType, String errorCode, String errorDesc);

    void onResult(String seName, String seType, int cardNumbers, Bundle cardsInfo);
}

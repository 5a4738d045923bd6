package pay.flow;

import android.os.Bundle;

import com.obdera.framework.log.Logger;
import com.unionpay.UPQuerySEPayInfoCallback;

import pay.channel.SePayChannel;

/**
 * Turns the SDK's device-support query into a payStatus and posts it as PAY_STATUS_CHANGED.
 */
class SePayInfoCallback implements UPQuerySEPayInfoCallback {
        final UnionPayManager owner;

        SePayInfoCallback(UnionPayManager owner) {
            this.owner = owner;
        }

        @Override
        public void onError(String seName, String seType, String errorCode,
                            String errDesc) {
            Logger.debug(UnionPayManager.TAG, "checkAndroidPay onError [SEName: " + seName
                    + " seType: " + seType + " errorCode: " + errorCode
                    + " errorDesc: " + errDesc + "]");
            // These constants are static and are read through the instance. Any query error is
            // reported as PAY_ERROR.
            owner.payStatus = owner.handler.PAY_ERROR;
            owner.handler.sendPayStatus(owner.payStatus);
        }

        @Override
        public void onResult(String seName, String seType, int cardNums,
                             Bundle cardsInfo) {
            Logger.debug(UnionPayManager.TAG, "checkAndroidPay onResult [SEName: " + seName
                    + " seType: " + seType + " cardNumbers: " + cardNums);
            // Only Mi and Huawei are mapped. Every other supported seType, for example "02", is
            // reported as PAY_ERROR.
            if (SePayChannel.MiPay.getSeType().equals(seType)) {
                owner.payStatus = owner.handler.PAY_MIPAY;
            } else if (SePayChannel.HuaweiPay.getSeType().equals(seType)) {
                owner.payStatus = owner.handler.PAY_HUAWEI;
            } else {
                owner.payStatus = owner.handler.PAY_ERROR;
            }
            owner.handler.sendPayStatus(owner.payStatus);
        }
    }

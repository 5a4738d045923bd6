package com.unionpay;

/**
 * Stand-in for the UnionPay SDK's UPSEInfoResp: the return code of a device-pay query.
 */
public class UPSEInfoResp {

    /** The query was started. */
    public static final int SUCCESS = 0;
}

/*
 * Sends three member-binding calls through the request method inherited from
 * DoormanRequestService: a user-info lookup, a bind SMS send and a bind-phone change. Each method
 * fills a fresh parameter map and wraps it in RequestParams with its endpoint path. It then
 * subscribes the caller's observer to the result, so replies and errors reach the caller only
 * through that observer.
 */
package com.obdera.accmobile.personal.net.api;

import android.text.TextUtils;

import com.obdera.accmobile.app.net.doorman.DoormanRequestService;
import com.obdera.accmobile.app.net.doorman.RequestParams;

import io.reactivex.Observer;

import java.util.WeakHashMap;

public class MemberBindApi extends DoormanRequestService {

    /**
     * Returns the one shared instance. The holder class is loaded, and the instance created, only
     * on the first call, and JVM class initialization runs that creation once even under
     * concurrent calls.
     */
    public static MemberBindApi getInstance() {
        return SingletonHolder.instance;
    }

    public void queryUserInfo(String uid,Observer<String> observer){
        WeakHashMap<String,String> params=new WeakHashMap<>();
        params.put("userId",uid);
        params.put("type","mobile");
        params.put("retfield","userbind,type");
        MemberBindApi.getInstance().request(new RequestParams(1,"","+/app/myinfo/member/getUcUserInfoByUid",params)).subscribe(observer);
    }

    public void sendBindSms(String mid,String phoneNumber,Observer<String> observer){
        WeakHashMap<String,String> params=new WeakHashMap<>();
        params.put("phone", phoneNumber);
        params.put("memberId", mid);
        MemberBindApi.getInstance().request(new RequestParams(2,"","+/app/sendMessage/sendMessage",params)).subscribe(observer);
    }

    public void changeBindPhone(String newMobileMid,String loginUid,String oldMobile,String mobile,String sms,
                                Observer<String> observer){
        WeakHashMap<String,String> params=new WeakHashMap<>();
        params.put("memberId", newMobileMid);
        params.put("userId", loginUid);
        params.put("mobile", mobile);
        params.put("smsCode", sms);
        // TextUtils.isEmpty is true for both null and an empty string, so in either case
        // bindedFlag is left out of the map rather than sent blank.
        if(!TextUtils.isEmpty(oldMobile)){
            params.put("bindedFlag", oldMobile);
        }
        MemberBindApi.getInstance().request(new RequestParams(3,"","+/app/myinfo/member/ucChangeBindPhone",params)).subscribe(observer);
    }

    private static class  SingletonHolder{
        public static MemberBindApi instance=new MemberBindApi();
    }
}

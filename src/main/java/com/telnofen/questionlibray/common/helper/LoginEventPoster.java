/*
 * Posts the string "login" on the default EventBus under the tag EVENT_BUS_TAG_LOGIN, so only
 * subscribers for that tag receive it.
 */
package com.telnofen.questionlibray.common.helper;

import org.simple.eventbus.EventBus;

public class LoginEventPoster {

    /**
     * 发送登陆消息
     */
    public static void postLoginEvent() {
        EventBus.getDefault().post("login", "EVENT_BUS_TAG_LOGIN");
    }

}

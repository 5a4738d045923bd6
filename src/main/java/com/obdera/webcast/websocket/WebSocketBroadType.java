package com.obdera.webcast.websocket;

import android.content.Intent;
import android.os.Bundle;

/**
 * Builds the broadcasts by which the classroom screens ask the websocket service
 * ("com.app.websocketServer") to connect, or to send a group message or an answer. The service's
 * messages come back as "com.app.websocketReceive" broadcasts.
 */
public class WebSocketBroadType {

    /** Action of the broadcasts the websocket service listens to. */
    public static final String ACTION_SEND = "com.app.websocketSend";
    public static final String EXTRA_MSG = "websocketMsg";
    public static final String KEY_TYPE = "webscoketType";
    public static final String KEY_CONTENT = "websocketContent";

    public static final String TYPE_CONNECT = "websocketConnect";
    public static final String TYPE_SEND_GROUP_MSG = "websocketSendGroupMsg";
    public static final String TYPE_SEND_ANSWER = "websocketSendAnswer";

    public static Intent getConnectBundle() {
        return build(TYPE_CONNECT, null);
    }

    public static Intent getSendGroupMsgBundle(String data) {
        return build(TYPE_SEND_GROUP_MSG, data);
    }

    public static Intent getSendAnswerBundle(String data) {
        return build(TYPE_SEND_ANSWER, data);
    }

    private static Intent build(String type, String content) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TYPE, type);
        if (content != null) {
            bundle.putString(KEY_CONTENT, content);
        }
        Intent intent = new Intent(ACTION_SEND);
        intent.putExtra(EXTRA_MSG, bundle);
        return intent;
    }
}

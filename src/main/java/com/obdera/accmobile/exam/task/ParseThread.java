/*
 * Background thread that runs QuestionParseRequest.parseQuestions on a JSON string and reports
 * back through the request's handler. It sends what 14 with the result map as obj, or an empty
 * what 15 when the map is null.
 */
package com.obdera.accmobile.exam.task;

import android.os.Message;

import java.util.HashMap;

class ParseThread extends Thread {

    final QuestionParseRequest owner;
    final String json;

    ParseThread(QuestionParseRequest owner, String json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public void run() {
        HashMap map = owner.parseQuestions(json);
        if (null != map) {
            Message msg = new Message();
            msg.what = 14;
            msg.obj = map;
            owner.handler.sendMessage(msg);
        } else {
            owner.handler.sendEmptyMessage(15);
        }
    }
}

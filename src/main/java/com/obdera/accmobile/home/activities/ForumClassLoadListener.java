/*
 * Turns a Volley XML response into a ClassBean list and hands it to the edit activity's handler.
 */
package com.obdera.accmobile.home.activities;

import android.os.Bundle;
import android.os.Message;

import com.android.volley.Response;
import com.obdera.accmobile.xml.ForumXmlParser;
import com.obdera.accmobile.notice.entity.ClassBean;

import java.io.InputStream;
import java.util.ArrayList;

class ForumClassLoadListener implements Response.Listener<InputStream> {
    final ForumEditActivity activity;

    ForumClassLoadListener(ForumEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(InputStream response) {
        // A null stream, a failed parse or an empty list sends nothing, so the handler only ever
        // receives non-empty lists from here.
        if (response != null) {
            ArrayList<ClassBean> beans = ForumXmlParser.parseClassList(response);
            if (beans != null && beans.size() > 0) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("classBeanList", beans);
                // The list travels as a Serializable under "classBeanList" in a message whose what
                // is 1.
                Message message = new Message();
                message.what = 1;
                message.setData(bundle);
                activity.handler.sendMessage(message);
            }
        }
    }
}

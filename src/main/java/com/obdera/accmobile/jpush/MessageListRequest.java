/*
 * Builds the message-list request for the signed-in user. It adds the row range, category "1" and
 * an operator time formatted from SessionFacade's stored time as parameters to
 * PushMessagePage.NEW_MESSAGE_LIST.
 */
package com.obdera.accmobile.jpush;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.framework.config.RequestType;
import com.obdera.accmobile.jijiao.util.DateUtil;

import push.message.page.PushMessagePage;

import java.util.Date;

public class MessageListRequest {

    /**
     * The row bounds go in as decimal text, so 0 and 20 become "0" and "20".
     */
    public static RequestType buildMessageListRequest(int fromRow, int endRow) {
        RequestType request = PushMessagePage.NEW_MESSAGE_LIST;
        request.addParam("uid", SessionFacade.getUserId());
        request.addParam("push_id", "");
        request.addParam("from_row", String.valueOf(fromRow));
        request.addParam("end_row", String.valueOf(endRow));
        request.addParam("categoryID", "1");
        request.addParam("operatorTime", DateUtil.formatDate(new Date(SessionFacade.getOperatorTime())));
        return request;
    }
}

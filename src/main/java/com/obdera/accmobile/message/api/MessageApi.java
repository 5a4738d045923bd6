/*
 * Static entry points for the follow, remark and contact-search message calls. Each method builds
 * a MessageRequest for one MessageType, adds its form parameters to the inner request and calls
 * start(); the result arrives later through the given DataCallback. No state is kept between
 * calls.
 */
package com.obdera.accmobile.message.api;

import com.obdera.accmobile.message.model.MessageType;
import com.obdera.accmobile.message.request.MessageRequest;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.session.SiteCodeResolver;

public class MessageApi {

    public static void addFollow(int addFlag, String addUid, DataCallback callback) {
        BaseBuilder builder = new MessageRequest<>(MessageType.MESSAGE_ADD_FOLLOW, callback, 1);
        // The int flag is sent as text by string concatenation, so 1 becomes "1".
        builder.getRequest().addParam("addFlag", addFlag + "");
        builder.getRequest().addParam("addUserID", addUid);
        // The site code is read from SiteCodeResolver on each call, not cached, so it reflects the
        // current session.
        builder.getRequest().addParam("siteID", SiteCodeResolver.getSiteCode());
        builder.start();
    }

    public static void checkFollow(String followUid, DataCallback callback) {
        BaseBuilder request = new MessageRequest<>(MessageType.MESSAGE_CHECK_IS_FOLLOW, callback);
        request.getRequest().addParam("siteID", SiteCodeResolver.getSiteCode());
        request.getRequest().addParam("followUid", followUid);
        request.start();
    }

    public static void modifyRemark(String modifyFlag, String subUid, String remark, DataCallback callback) {
        BaseBuilder request = new MessageRequest<>(MessageType.MESSAGE_MODIFY_REMARK, callback, 1);
        request.getRequest().addParam("flag", modifyFlag);
        // Only flag "2" sends followUid; any other flag sends just flag and remark, with no target
        // user.
        if ("2".equals(modifyFlag)) {
            request.getRequest().addParam("followUid", subUid);
        }
        request.getRequest().addParam("remark", remark);
        request.start();
    }

    public static void searchContacts(String userName, String startPageNum, String endPageNum, DataCallback callback) {
        BaseBuilder request = new MessageRequest<>(MessageType.MESSAGE_SEARCH_CONTACTS, callback);
        request.getRequest().addParam("userName", userName);
        // These are already Strings, so valueOf only matters for null, which is sent as the text
        // "null".
        request.getRequest().addParam("pageNumStart", String.valueOf(startPageNum));
        request.getRequest().addParam("pageNumEnd", String.valueOf(endPageNum));

        request.start();
    }

}

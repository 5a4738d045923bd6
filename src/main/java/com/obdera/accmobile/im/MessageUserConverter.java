package com.obdera.accmobile.im;

import com.obdera.accmobile.message.entity.MessageUser;
import com.obdera.accmobile.message.entity.gson.GsonFollowListRes;
import com.obdera.accmobile.message.entity.gson.GsonSearchListRes;

import java.util.ArrayList;

/**
 * Turns the users of the server's list answers into the {@link MessageUser}s the lists and the
 * local follow table hold. A null list gives an empty one.
 */
public class MessageUserConverter {

    public static ArrayList<MessageUser> toFollowUserList(ArrayList<GsonFollowListRes.FollowListEntity> list) {
        ArrayList<MessageUser> users = new ArrayList<MessageUser>();
        if (list == null) {
            return users;
        }
        for (GsonFollowListRes.FollowListEntity entity : list) {
            if (entity == null) {
                continue;
            }
            MessageUser user = new MessageUser();
            user.setUserID(entity.getUserID());
            user.setUserName(entity.getUserName());
            user.setFullName(entity.getFullName());
            user.setMemImg(entity.getMemImg());
            user.setIsFollow(entity.getIsFollow());
            user.setRemark(entity.getRemark());
            users.add(user);
        }
        return users;
    }

    public static ArrayList<MessageUser> toSearchUserList(ArrayList<GsonSearchListRes.SearchListEntity> list) {
        ArrayList<MessageUser> users = new ArrayList<MessageUser>();
        if (list == null) {
            return users;
        }
        for (GsonSearchListRes.SearchListEntity entity : list) {
            if (entity == null) {
                continue;
            }
            MessageUser user = new MessageUser();
            user.setUserID(entity.getUserID());
            user.setUserName(entity.getUserName());
            user.setMemImg(entity.getMemImg());
            users.add(user);
        }
        return users;
    }
}

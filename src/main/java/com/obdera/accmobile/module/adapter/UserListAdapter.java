package com.obdera.accmobile.module.adapter;

import android.app.Activity;

import com.obdera.accmobile.adapter5.UserAdapter;
import com.obdera.accmobile.jijiao.entity.User;

import java.util.List;

/**
 * Rows of the account picker of the continuing-education login ({@link UserAdapter}).
 */
public class UserListAdapter extends UserAdapter {

    public UserListAdapter(Activity activity, List<User> users) {
        super(activity, users);
    }
}

package com.obdera.accmobile.edu.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.obdera.accmobile.adapter5.AccountAdapter;
import com.obdera.accmobile.jijiao.entity.LoginAccount;

import java.util.List;

/**
 * The saved continuing-education accounts ({@link AccountAdapter}); in edit mode a tap on an
 * account's remove icon is reported to the {@link DeleteCallback}.
 */
public class LoginAccountAdapter extends AccountAdapter {

    public interface DeleteCallback extends AccountAdapter.OnRemoveClickListener {

        void onDelete(int position, ImageView view);

        @Override
        default void onRemoveClick(int position, ImageView icon) {
            onDelete(position, icon);
        }
    }

    public LoginAccountAdapter(Context context, List<LoginAccount> accounts) {
        super(context, accounts);
    }
}

package com.obdera.accmobile.message.ui.social;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.im.MessageUserConverter;
import com.obdera.accmobile.message.db.FollowFansDao;
import com.obdera.accmobile.message.entity.MessageUser;
import com.obdera.accmobile.message.entity.gson.GsonFollowListRes;
import com.obdera.accmobile.message.model.MessageType;
import com.obdera.accmobile.message.request.MessageRequest;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * A list of users: the signed-in user's follows (type 0), a user's follows (1) or fans (2), or
 * the users the callback supplies (3, search results). A row tap goes to
 * {@link UserListCallback#onFollowChanged}, its button to the {@link UserItemActionCallback}.
 */
public class UserListFragment extends Fragment {

    /** What the host supplies and is told about the rows. */
    public interface UserListCallback {
        /** The users of a type-3 list; the other types load theirs. */
        ArrayList<MessageUser> getUsers();

        /** A row was tapped: the user's name and id. */
        void onFollowChanged(String userName, String userId);

        /** A row was bound; the host styles its button and remark. */
        void onBindItem(ViewHolder holder, MessageUser user, int type);
    }

    /** Told when a row's button is tapped. */
    public interface UserItemActionCallback {
        void onItemAction(ViewHolder holder, MessageUser user);
    }

    /** The views of one row. */
    public static class ViewHolder {
        public TextView nameView;
        public TextView remarkView;
        public TextView actionButton;
        /** The user the row shows now. */
        MessageUser user;
    }

    private UserListCallback callback;
    private UserItemActionCallback itemActionCallback;
    private int type;
    private String userId;
    private final ArrayList<MessageUser> users = new ArrayList<MessageUser>();
    private UserAdapter adapter;
    private TextView emptyView;

    public static UserListFragment newInstance(UserListCallback callback, int type, String userId) {
        UserListFragment fragment = new UserListFragment();
        fragment.callback = callback;
        fragment.type = type;
        fragment.userId = userId;
        return fragment;
    }

    public void setItemActionCallback(UserItemActionCallback itemActionCallback) {
        this.itemActionCallback = itemActionCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        ListView listView = new ListView(context);
        adapter = new UserAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MessageUser user = users.get(position);
                if (callback != null) {
                    callback.onFollowChanged(user.getUserName(), user.getUserID());
                }
            }
        });
        emptyView = new TextView(context);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setText("暂无数据");
        listView.setEmptyView(emptyView);
        root.addView(listView);
        root.addView(emptyView);
        reload();
        return root;
    }

    /** Loads the list again. */
    public void reload() {
        if (type == 3) {
            showUsers(callback == null ? null : callback.getUsers());
            return;
        }
        String listOwner = TextUtils.isEmpty(userId) ? SessionFacade.getOrgName() : userId;
        if (type == 0 && users.isEmpty()) {
            // The follows saved from the last answer show while the list loads.
            showUsers(FollowFansDao.getFollowFans(listOwner));
        }
        MessageType requestType = type == 2 ? MessageType.MESSAGE_GET_FANS_LIST : MessageType.MESSAGE_GET_FOLLOW_LIST;
        MessageRequest<Object> request = new MessageRequest<Object>(requestType, new DataCallback<Object>() {
            @Override
            public void buildDataCallBack(BuildResponse<Object> response) {
                onListLoaded(response);
            }
        });
        request.getRequest().addParam("userID", listOwner);
        // addFlag tells the follow list (1) from the fans list (2).
        request.getRequest().addParam("addFlag", type == 2 ? "2" : "1");
        request.start();
    }

    private void onListLoaded(BuildResponse<Object> response) {
        if (!isAdded() || response == null || !response.getSuccess() || response.getData() == null
                || response.getData().isEmpty() || !(response.getData().get(0) instanceof GsonFollowListRes)) {
            return;
        }
        GsonFollowListRes res = (GsonFollowListRes) response.getData().get(0);
        List<GsonFollowListRes.FollowListEntity> list = res.getFollowList();
        showUsers(MessageUserConverter.toFollowUserList(
                list == null ? null : new ArrayList<GsonFollowListRes.FollowListEntity>(list)));
    }

    private void showUsers(List<MessageUser> list) {
        users.clear();
        if (list != null) {
            users.addAll(list);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private class UserAdapter extends BaseAdapter {
        /** Each user's button tag, the follow state a tap stored, kept while rows are reused. */
        private final Map<MessageUser, Object> followTags = new WeakHashMap<>();

        @Override
        public int getCount() {
            return users.size();
        }

        @Override
        public MessageUser getItem(int position) {
            return users.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if (convertView == null) {
                Context context = parent.getContext();
                int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
                LinearLayout row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(padding, padding, padding, padding);
                holder = new ViewHolder();
                holder.nameView = new TextView(context);
                holder.remarkView = new TextView(context);
                holder.actionButton = new TextView(context);
                holder.actionButton.setPadding(padding, 0, 0, 0);
                row.addView(holder.nameView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                row.addView(holder.remarkView);
                row.addView(holder.actionButton);
                row.setTag(holder);
                convertView = row;
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final MessageUser user = users.get(position);
            if (holder.user != user) {
                if (holder.user != null) {
                    followTags.put(holder.user, holder.actionButton.getTag());
                }
                holder.actionButton.setTag(followTags.get(user));
                holder.user = user;
            }
            holder.nameView.setText(TextUtils.isEmpty(user.getFullName()) ? user.getUserName() : user.getFullName());
            holder.remarkView.setText(user.getRemark() == null ? "" : user.getRemark());
            holder.actionButton.setText("1".equals(user.getIsFollow()) ? "已关注" : "关注");
            holder.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemActionCallback != null) {
                        itemActionCallback.onItemAction(holder, user);
                    }
                }
            });
            if (callback != null) {
                callback.onBindItem(holder, user, type);
            }
            return convertView;
        }
    }
}

/*
 * Binds a list of login accounts to reusable rows, showing each account's province, member id and
 * title, plus a remove icon only while the account is in remove state. Each row takes one of two
 * layouts. A title bar with a face-login label is used when the account's region is found, the
 * region's face status is not "0" and the account's face status is not "2"; otherwise the row
 * shows a head image with the title on its own info line. Taps on the remove icon go through
 * RemoveIconClickListener to the OnRemoveClickListener set here, which gets the row position and
 * the icon.
 */
package com.obdera.accmobile.adapter5;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.jijiao.entity.LoginAccount;
import com.obdera.accmobile.jijiao.entity.Region;
import com.obdera.accmobile.jijiao.service.RegionService;

import java.util.List;

/**
 * 登陆账号列表的Adapter
 */
public class AccountAdapter extends BaseAdapter {
    private Context context;
    private List<LoginAccount> accounts;
    /**
     * Package-private so RemoveIconClickListener can read it at tap time; while it is null, remove
     * taps do nothing.
     */
    OnRemoveClickListener listener;

    public <S> AccountAdapter(Context context, List<LoginAccount> accounts) {
        super();
        this.context = context;
        this.accounts = accounts;
    }

    public void setOnRemoveClickListener(OnRemoveClickListener listener) {
        this.listener = listener;
    }

    /**
     * Clears and refills the list held since construction rather than replacing it, so whoever
     * passed that list sees the new rows too; a null or empty argument leaves the current rows and
     * the view unchanged.
     */
    public void setAccounts(List<LoginAccount> accounts) {
        if (accounts != null && accounts.size() > 0) {
            this.accounts.clear();
            this.accounts.addAll(accounts);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return accounts.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.login_account_item, null);
        }
        final ImageView mRemove = (ImageView) convertView.findViewById(R.id.remove);
        ImageView mHead = (ImageView) convertView.findViewById(R.id.head);
        TextView mName = (TextView) convertView.findViewById(R.id.name);
        TextView mInfo = (TextView) convertView.findViewById(R.id.info);
        TextView lable_item_faceLoginStatus = (TextView) convertView.findViewById(R.id.lable_item_faceLoginStatus);
        LinearLayout ll_normal_title = (LinearLayout) convertView.findViewById(R.id.ll_normal_title);
        // Visibility is set in both branches because a recycled row may still carry the previous
        // account's state.
        if (accounts.get(position).isRemoveState()) {
            mRemove.setVisibility(View.VISIBLE);
        } else {
            mRemove.setVisibility(View.GONE);
        }

        Region region = RegionService.getRegion(String.valueOf(accounts.get(position).getAreaId()));

        // For example, an account face status of "1" with a region whose face status is "1" gets
        // the title bar, named "Province-Title  (id)"; a missing region or an account status of
        // "2" falls to the head-and-info layout.
        if (!"2".equals(accounts.get(position).getFaceStatus()) && region != null && !TextUtils.equals(region.getFaceStatus(), "0")) {
            mHead.setVisibility(View.GONE);
            mInfo.setVisibility(View.GONE);
            ll_normal_title.setVisibility(View.VISIBLE);
            mName.setText(accounts.get(position).getProvinceName() + "-" + accounts.get(position).getTitle() + "  (" + accounts.get(position).getMemberId() + ")");
            //人脸登录是否开启：1 开启
            if ("1".equals(accounts.get(position).getFaceLoginStatus())) {
                lable_item_faceLoginStatus.setTextColor(context.getResources().getColor(R.color.color_v5_theme_color));
                lable_item_faceLoginStatus.setText(R.string.name_has_face_open);
            } else {
                lable_item_faceLoginStatus.setTextColor(context.getResources().getColor(R.color.color_666666));
                lable_item_faceLoginStatus.setText(R.string.name_has_face_no_open);
            }
        } else {
            mHead.setVisibility(View.VISIBLE);
            mInfo.setVisibility(View.VISIBLE);
            ll_normal_title.setVisibility(View.GONE);
            mName.setText(accounts.get(position).getProvinceName() + "(" + accounts.get(position).getMemberId() + ")");
            mInfo.setText(accounts.get(position).getTitle());
        }
        // A new listener is attached on every bind, so a recycled row reports its current position
        // rather than the one it was first inflated for.
        mRemove.setOnClickListener(new RemoveIconClickListener(this, position, mRemove));
        return convertView;
    }

    public interface OnRemoveClickListener {
        void onRemoveClick(int position, ImageView icon);
    }

}

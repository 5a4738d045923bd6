/*
 * Shows a list of User entries, one row per user, with the member ID and an open-study text that
 * is rendered from HTML markup. getView creates the view holder only when it inflates a new row
 * and otherwise reads it back from the recycled row's tag. Out-of-range positions give a null item
 * and id 0 rather than throwing.
 */
package com.obdera.accmobile.adapter5;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdera.accmobile.jijiao.entity.User;
import com.obdera.webcast.R;

import java.util.List;

public class UserAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private List<User> users;

	public UserAdapter(Activity activity, List<User> users) {
		// The inflater comes from the activity, so rows inherit the activity's theme.
		inflater = activity.getLayoutInflater();
		this.users = users;
	}

	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public Object getItem(int position) {
		if (position < users.size())
			return users.get(position);
		else
			return null;
	}

	@Override
	public long getItemId(int position) {
		if (position < users.size())
			return position;
		else
			return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		UserViewHolder holder = null;

		View view;

		// Only fresh rows get a new holder; a recycled row must be one this adapter inflated, or
		// its tag would not be a UserViewHolder.
		if (convertView == null) {

			holder = new UserViewHolder();
			view = inflater.inflate(R.layout.item_user, null);

			holder.memberIdText = (TextView) view.findViewById(R.id.name);
			holder.openStudyText = (TextView) view
					.findViewById(R.id.open_study_text);
			view.setTag(holder);

		} else {
			view = convertView;
			holder = (UserViewHolder) view.getTag();
		}

		User user = users.get(position);

		holder.memberIdText.setText(user.getMemberID());
		// The open-study value is treated as markup, so tags in it become styled text instead of
		// literal characters.
		holder.openStudyText.setText(Html.fromHtml(user.getOpenStudy()));

		return view;

	}

	public class UserViewHolder {
		public TextView memberIdText;
		public TextView openStudyText;
	}

}

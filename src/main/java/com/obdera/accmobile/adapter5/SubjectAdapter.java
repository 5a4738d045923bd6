/*
 * Binds a list of Subject entries to list rows, each showing the subject's study name and a
 * selection icon. getView fetches or creates a view holder cached in the row's tag, shows the icon
 * only when the row's study name equals the current subject's, and grays out the label when
 * DateUtil.isWithinLimit rejects the subject. setChoice swaps the current subject and requests a
 * redraw, so every visible row re-evaluates its icon.
 */
package com.obdera.accmobile.adapter5;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.jijiao.entity.Subject;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.webcast.R;

import java.util.List;

public class SubjectAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private List<Subject> subjects;

	/**
	 * May be null, in which case no row shows the icon; matching is by study name, so a different
	 * Subject instance with an equal name still counts as chosen.
	 */
	private Subject currentSubject;

	public SubjectAdapter(Context context, Subject subject,
			List<Subject> subjects) {
		inflater = LayoutInflater.from(context);
		this.subjects = subjects;
		this.currentSubject = subject;
	}

	public int getCount() {
		return subjects.size();
	}

	public Subject getItem(int position) {
		// Positions at or past the list size give null instead of throwing.
		if (position < subjects.size())
			return subjects.get(position);
		else
			return null;
	}

	/**
	 * Out-of-range positions map to id 0, the same id as the first row.
	 */
	public long getItemId(int position) {
		if (position < subjects.size())
			return position;
		else
			return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null)
			convertView = inflater.inflate(R.layout.item_subject, null);

		SubjectViewHolder holder = (SubjectViewHolder) convertView.getTag();

		// A freshly inflated row has no tag yet, so its child views are looked up once here and
		// reused whenever the row is recycled.
		if (holder == null) {

			holder = new SubjectViewHolder();
			holder.label = (TextView) convertView.findViewById(R.id.name);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.selectImage);

			convertView.setTag(holder);

		}

		Subject subject = subjects.get(position);

		// the check mark is shown only for the currently selected subject
		holder.icon.setVisibility(currentSubject != null && currentSubject.getStudyName().equals(subject.getStudyName()) ? 0 : 8);

		// Subjects that pass isWithinLimit get black text, all others gray.
		holder.label
				.setTextColor(DateUtil.isWithinLimit(subject)?Color.BLACK : Color.GRAY);

		holder.label.setText(subject.getStudyName());

		return convertView;

	}

	/** Marks the chosen subject and redraws the list. */
	public void setChoice(Subject subject) {
		this.currentSubject = subject;
		notifyDataSetChanged();
	}

	/**
	 * Only delegates to the base class, so list observers are told to redraw.
	 */
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	final class SubjectViewHolder {
		public ImageView icon;
		public TextView label;
	}

}

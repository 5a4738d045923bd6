/*
 * Binds a free-text form row. The label gets an asterisk when the field is required, and the box
 * shows the hint and showValue with commas turned into line breaks. A TitleTextWatcher tied to
 * this item is then attached, and the activity styles the row with no icon.
 */
package com.obdera.accmobile.mystudy;

import android.annotation.SuppressLint;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jiguang.plugin.huawei.R;

import com.obdera.accmobile.coursenew.activity.ContinueStudyInfoFillIn;
import com.obdera.accmobile.coursenew.entity.ContinueStudyFillInBean;
import com.obdera.framework.util.StringUtils;

public class TitleViewHolder extends BaseFillInViewHolder<ContinueStudyFillInBean.ResultBean.FillInbean> {

	private TextView nameView;

	private EditText valueEdit;

	private View dividerView;

	private ImageView iconView;
	private final ContinueStudyInfoFillIn infoActivity;

	public TitleViewHolder(View itemView) {
		super(itemView);
		nameView = itemView.findViewById(R.id.name);
		valueEdit = itemView.findViewById(R.id.key_value_edit);
		dividerView = itemView.findViewById(R.id.arrow);
		iconView = itemView.findViewById(R.id.icon);
		// Cast of the holder's Context; creating this holder under any other activity throws
		// ClassCastException.
		infoActivity = (ContinueStudyInfoFillIn) context;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void bindData(final ContinueStudyFillInBean.ResultBean.FillInbean inbean) {
		setIsRecyclable(false);
		String showName = inbean.getShowName();
		if ("1".equals(inbean.getIfRequired())) {
			nameView.setText(String.format("*%s", showName));
		} else {
			nameView.setText(showName);
		}
		valueEdit.setHint(inbean.getInputHintValue());
		String showValue = inbean.getShowValue();
		if (!StringUtils.isEmpty(showValue)) {
			// For example "A,B," becomes "A\nB": the single trailing comma goes first, then each
			// remaining comma becomes a line break.
			if (showValue.endsWith(",")) {
				showValue = showValue.substring(0, showValue.length() - 1);
			}
			showValue = showValue.replace(",", "\n");
		}
		// The previous bind's watcher is detached before setText, and the new one is attached only
		// afterwards, so loading the text reaches neither watcher.
		if (valueEdit.getTag() instanceof TextWatcher) {
			valueEdit.removeTextChangedListener((TextWatcher) valueEdit.getTag());
		}
		valueEdit.setText(showValue);
		TitleTextWatcher watcher=new TitleTextWatcher(this, inbean);
		valueEdit.addTextChangedListener(watcher);
		valueEdit.setTag(watcher);
		iconView.setVisibility(View.GONE);
		// The icon is passed as null because this row hides its icon.
		infoActivity.styleItemView(nameView, valueEdit, null, inbean);

	}
}

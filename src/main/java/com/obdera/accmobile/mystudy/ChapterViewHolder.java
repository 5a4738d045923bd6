/*
 * Binds a form field whose value is chosen rather than typed. The label gets an asterisk when the
 * field is required. The value field shows the current choice, blocks keyboard input and passes
 * touches to ValueListTouchListener. showProvincePicker can present a list of choices in
 * ProvinceSelectDialog, and ValueSelectCallback receives the pick. When the field uses the
 * other-option key and its value contains the localized "other" text, a second free-text box
 * appears, wired to the item through ChapterTextWatcher, and the activity then styles the row.
 */
package com.obdera.accmobile.mystudy;

import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jiguang.plugin.huawei.R;

import com.obdera.accmobile.coursenew.activity.ContinueStudyInfoFillIn;
import com.obdera.accmobile.coursenew.entity.ContinueStudyFillInBean;
import com.obdera.accmobile.mine.constants.FillInKeys;
import com.obdera.accmobile.personal.bean.Province;
import com.obdera.accmobile.personal.view.ProvinceSelectDialog;
import com.obdera.framework.util.ListUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ChapterViewHolder extends BaseFillInViewHolder<ContinueStudyFillInBean.ResultBean.FillInbean> {

	private TextView nameView;

	private View arrowView;

	LinearLayout otherValueLayout;

	EditText otherValueEdit;

	EditText valueEdit;

	ContinueStudyFillInBean.ResultBean.FillInbean pickerItem;

	private ImageView iconView;
	/**
	 * This is the holder's Context cast to the form activity, so building this holder in any other
	 * activity throws ClassCastException.
	 */
	final ContinueStudyInfoFillIn infoActivity;

	public ChapterViewHolder(View itemView) {
		super(itemView);
		nameView = itemView.findViewById(R.id.name);
		valueEdit = itemView.findViewById(R.id.key_value_edit);
		otherValueLayout = itemView.findViewById(R.id.other_value_layout);
		otherValueEdit = itemView.findViewById(R.id.other_value_edit);
		arrowView = itemView.findViewById(R.id.arrow);
		iconView = itemView.findViewById(R.id.icon);
		infoActivity = (ContinueStudyInfoFillIn) context;
	}

	/**
	 * Each option becomes a Province whose ID is its index in valueList, so a chosen ID maps back
	 * to valueList.get(id); for options [A, B] the IDs are 0 and 1. When ListUtil reports the list
	 * empty, a toast is shown instead of the dialog.
	 */
	final void showProvincePicker(final List<ContinueStudyFillInBean.ResultBean.FillInbean.ShowValueListBean> valueList) {
		if (!ListUtil.isEmpty(valueList)) {
			List<Province> voteProvinceList = new ArrayList<>();
			for (int i = 0; i < valueList.size(); i++) {
				Province province = new Province();
				province.setProvinceName(valueList.get(i).getValue());
				province.setProvinceID(i);
				voteProvinceList.add(province);
			}

			ProvinceSelectDialog provinceSelectDialog = new ProvinceSelectDialog(context, voteProvinceList);
			provinceSelectDialog.show();
			provinceSelectDialog.setOnProvinceSelected(new ValueSelectCallback(this, valueList));
		} else {
			ToastUtils.showToast(context, context.getResources().getString(R.string.info_not_available));
		}
	}

	final void showOtherValueInput(ContinueStudyFillInBean.ResultBean.FillInbean inbean) {
		otherValueLayout.setVisibility(View.VISIBLE);
		otherValueEdit.setText(inbean.getOtherValue());
		// The watcher from the previous bind is kept in the field's tag and detached here, so
		// repeated binds don't stack watchers on the same box.
		if (otherValueEdit.getTag() instanceof TextWatcher) {
			otherValueEdit.removeTextChangedListener((TextWatcher) otherValueEdit.getTag());
		}
		ChapterTextWatcher watcher = new ChapterTextWatcher(this, inbean);
		otherValueEdit.addTextChangedListener(watcher);
		otherValueEdit.setTag(watcher);
	}

	@Override
	public void bindData(final ContinueStudyFillInBean.ResultBean.FillInbean inbean) {
		// While this flag is false, RecyclerView won't reuse this holder for another position, so
		// its listeners stay tied to this item.
		setIsRecyclable(false);
		pickerItem = inbean;
		//是否必填
		String showName = inbean.getShowName();
		// Only ifRequired "1" adds the marker; for example "Name" becomes "*Name", and null or any
		// other value leaves the label plain.
		if ("1".equals(inbean.getIfRequired())) {
			nameView.setText(String.format("*%s", showName));
		} else {
			nameView.setText(showName);
		}
		//输入框placehodler
		valueEdit.setHint(inbean.getInputHintValue());
		valueEdit.setText(inbean.getShowValue());

		iconView.setVisibility(View.VISIBLE);

		// TYPE_NULL keeps the soft keyboard from editing the field directly; touches go to the
		// listener set on the next line.
		valueEdit.setInputType(InputType.TYPE_NULL);
		valueEdit.setOnTouchListener(new ValueListTouchListener(this, inbean));
		// The emptiness check runs before contains, so the substring test is only reached with a
		// value; every other case hides the extra box.
		if (FillInKeys.OTHER_OPTION_KEY.equals(inbean.getInputKey())
				&& !StringUtils.isEmpty(inbean.getShowValue())
				&& inbean.getShowValue().contains(infoActivity.getString(R.string.other))) {
			showOtherValueInput(inbean);
		} else {
			otherValueLayout.setVisibility(View.GONE);
		}
		infoActivity.styleItemView(nameView, valueEdit, iconView, inbean);

	}
}

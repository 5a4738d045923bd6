package com.obdera.webcast.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.obdera.webcast.vo.OptionVO;

import java.util.ArrayList;

/**
 * Option rows of a choice question. A multiple-choice question (type 2) keeps every ticked row;
 * the other types keep one. After submit the choice can no longer change.
 */
public class MyRadioAdapter extends BaseAdapter {

	private static final int TYPE_CHECK = 2;

	private final Context context;
	private final ArrayList<OptionVO> options;
	private final int questionType;
	private int radioSelePosition = -1;
	private final ArrayList<Integer> checkSelePosition = new ArrayList<Integer>();
	private boolean submitted;

	public MyRadioAdapter(Context context, ArrayList<OptionVO> options, int questionType) {
		this.context = context;
		this.options = options;
		this.questionType = questionType;
	}

	@Override
	public int getCount() {
		return options.size();
	}

	@Override
	public Object getItem(int position) {
		return options.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CheckBox row = convertView instanceof CheckBox ? (CheckBox) convertView : new CheckBox(context);
		OptionVO option = options.get(position);
		row.setOnCheckedChangeListener(null);
		row.setText(option.optionContent == null ? option.optionName
				: option.optionName + ". " + option.optionContent);
		row.setChecked(isSelected(position));
		row.setEnabled(!submitted);
		row.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				select(position, isChecked);
			}
		});
		return row;
	}

	private boolean isSelected(int position) {
		if (questionType == TYPE_CHECK) {
			return checkSelePosition.contains(position);
		}
		return radioSelePosition == position;
	}

	private void select(int position, boolean checked) {
		if (submitted) {
			return;
		}
		if (questionType == TYPE_CHECK) {
			if (checked && !checkSelePosition.contains(position)) {
				checkSelePosition.add(position);
			} else if (!checked) {
				checkSelePosition.remove(Integer.valueOf(position));
			}
		} else {
			radioSelePosition = checked ? position : (radioSelePosition == position ? -1 : radioSelePosition);
		}
		notifyDataSetChanged();
	}

	/** The chosen row of a single-choice question, -1 when none. */
	public int getRadioSelePosition() {
		return radioSelePosition;
	}

	/** The ticked rows of a multiple-choice question, in ticking order. */
	public ArrayList<Integer> getCheckSelePosition() {
		return checkSelePosition;
	}

	/** Freezes the choice once the answer is submitted. */
	public void submitClickBool() {
		submitted = true;
		notifyDataSetChanged();
	}
}

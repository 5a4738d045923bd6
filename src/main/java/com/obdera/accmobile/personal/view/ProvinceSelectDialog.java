/*
 * Dialog showing an OptionPicker built from a province list; the picker, its content view and its
 * cancel handler are all created in onCreate.
 */
package com.obdera.accmobile.personal.view;

import android.content.Context;
import android.os.Bundle;

import com.obdera.accmobile.personal.bean.Province;
import com.obdera.accmobile.personal.view.picker.OptionPicker;

import java.util.List;

/**
 * 省份选择dialog
 * 
 */
public class ProvinceSelectDialog extends BaseDialog {
	/**
	 * The list is used only in onCreate, where it builds the picker.
	 */
	List<Province> provinces;
	/**
	 * Null until onCreate runs, so setOnProvinceSelected must be called only after the dialog has
	 * been created, for example after show().
	 */
	OptionPicker cityAdapter;

	public ProvinceSelectDialog(Context context, List<Province> provinces) {
		super(context);
		this.provinces = provinces;
	}

	public void setOnProvinceSelected(final SuccessCallback<OptionPicker.SelectedOption> successCallback) {
		// The confirm handler receives this dialog together with the caller's callback.
		cityAdapter.getConfirmView().setOnClickListener(
				new ProvinceConfirmClickListener(this, successCallback));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		cityAdapter = new OptionPicker(getContext(), provinces);
		setContentView(cityAdapter.getContentView());
		cityAdapter.getCancelView().setOnClickListener(new ProvinceCancelClickListener(this));
	}
}

/*
 * Centered, non-cancelable dialog at three quarters of the display width that shows a title, a
 * list and a bottom text from its layout. It exposes the list and bottom views through getters so
 * callers can fill them.
 */
package com.obdera.accmobile.jijiao.view;

import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.widget.ListView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.startup.ui.BaseDialog;

public class ListDialog extends BaseDialog {
	public TextView getBottomView() {
		return bottomView;
	}

	public ListView getListView() {
		return listView;
	}

	private TextView titleView;
	private ListView listView;
	private TextView bottomView;

	public ListDialog(Context context) {
		super(context);

		Display d = getWindow().getWindowManager().getDefaultDisplay();
		int w = d.getWidth();

		// Integer math: a 1080-pixel-wide display gives 1080 * 3 / 4 = 810.
		setWidthAndGravity(w * 3 / 4, Gravity.CENTER);
		setContentView(R.layout.material_dialog_with_list);
		titleView = (TextView) findViewById(R.id.title);
		listView = (ListView) findViewById(R.id.item_list);
		bottomView = (TextView) findViewById(R.id.bottom);
		setCancelable(false);
	}
}

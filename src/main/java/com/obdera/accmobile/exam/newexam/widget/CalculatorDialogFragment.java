/*
 * Shows a calculator dialog whose keys all go to onClick, which dispatches on each key's text.
 * Three rows of keys are built in code from keys; the remaining keys come from the inflated
 * layout. Arithmetic is a chain of two operands. Pressing an operator applies the pending one to
 * firstOperand and currentInput through CalculatorUtil, and the shown result becomes the next
 * firstOperand. Memory keys keep the shown value in SessionPrefs under prefKey, and the visibility
 * of memoryIndicator marks whether memory holds a value.
 */
package com.obdera.accmobile.exam.newexam.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.exam.newexam.util.CalculatorUtil;
import com.obdera.accmobile.analytics.ContextHelper;
import com.obdera.framework.session.SessionPrefs;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;
import com.obdera.webcast.R;

import app.skin.AttrsBuilder;
import app.skin.AttrsHelper;

public class CalculatorDialogFragment extends DialogFragment implements
		View.OnClickListener {

	/**
	 * Keypad rows from top to bottom; each key's text is both its dispatch value in onClick and
	 * the source of its view id.
	 */
	private String[][] keys = new String[][] {
			new String[] { "C", "←", "√", "÷", "×" },
			new String[] { "MC", "7", "8", "9", "－" },
			new String[] { "MR", "4", "5", "6", "＋" } };

	/**
	 * Grid keys whose text is a substring of this string get the digit style; grid digits are
	 * single characters, so exactly the six keys 4 to 9 match.
	 */
	private String digitKeys = "456789";

	/**
	 * Operator waiting to be applied once the second operand is entered; empty before the first
	 * operator press and after clear.
	 */
	private String operator = "";
	/**
	 * Left operand; while it is empty, an operator press only records state and computes nothing.
	 */
	private String firstOperand = "";
	/**
	 * True right after an operator press, so the next digit replaces the display instead of being
	 * appended.
	 */
	private boolean newInput = true;
	/**
	 * Right operand as last typed; an operator press does not clear it, so the sequence 2, ＋, =
	 * adds "2" to "2".
	 */
	private String currentInput = "";
	/**
	 * Set in onAttach; onCreateDialog and the key builders depend on it being set first.
	 */
	private Context context;
	private String prefKey = "AppPreference_cache";

	int[] screenSize = null;

	private TextView displayView;
	private View rootView;
	private TextView memoryIndicator;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		this.screenSize = ContextHelper.getScreenSize(this.context);
		this.rootView = View.inflate(context,
				R.layout.exam_calculator_activity, null);
		initTextViews(rootView);
		addCalView((LinearLayout) rootView.findViewById(R.id.linear2));
		Dialog dialog = new Dialog(context, R.style.Dialog_Fullscreen_my);
		dialog.setContentView(this.rootView);
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		// The dialog's position is x 0, with y taken from the second entry of the screen size.
		params.x = 0;// 设置x坐标
		params.y = screenSize[1];// 设置y坐标
		dialog.getWindow().setAttributes(params);
		return dialog;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.context = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Skin attributes are applied to the whole view tree each time the dialog starts.
		AttrsHelper.with(rootView).apply(true);
	}

	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);
		TextView keyView = (TextView) v;
		if (v.getId() == R.id.calculator_close) {// 关闭
			dismiss();
			return;
		} else if ("＋C←√÷×－".contains(keyView.getText())
				&& TextUtils.isEmpty(displayView.getText())) {
			// On an empty display, operators, clear and backspace do nothing except empty the
			// right operand.
			currentInput = "";
			return;
		} else if ("←".equals(keyView.getText())
				&& !TextUtils.isEmpty(displayView.getText())) {// 退格
			// Backspace trims the text and drops its last character; operator and firstOperand are
			// kept.
			String cut = displayView.getText().toString().trim();
			displayView.setText(cut.substring(0, cut.length() - 1));
			currentInput = cut.substring(0, cut.length() - 1);
			return;
		} else if ("C".equals(keyView.getText())
				&& !TextUtils.isEmpty(displayView.getText())) {// 清零
			// Clear resets the display and the whole pending calculation, but leaves memory as it
			// is.
			displayView.setText("");
			currentInput = "";
			firstOperand = "";
			operator = "";
			return;
		} else if (displayView.getText().toString().contains(".")
				&& ".".equals(keyView.getText())) {
			// A second decimal point is ignored.
			return;
		} else if ("MCMRMSM+".contains(keyView.getText())) {// 内存功能
			// The clear branch must stay above this one, because "C" is also a substring of this
			// memory-key list.
			cacheValue(keyView.getText());
			return;
		} else if ("√÷×－＋=".contains(keyView.getText())) {// 运算符号
			// Example: for 2, ＋, 3, ＋ the second ＋ applies the first one to "2" and "3", and the
			// result becomes firstOperand. After =, operator holds "=", which matches no branch in
			// caculate, so the next operator press keeps the display.
			caculate(keyView.getText());
			operator = keyView.getText().toString();
			firstOperand = displayView.getText().toString();
			newInput = true;
		} else {// 数字
			if (newInput) {
				displayView.setText(keyView.getText().toString());
				newInput = false;
			} else {// 追加
				// Appending stops once the display text reaches 15 characters, any decimal point
				// included.
				if (displayView.getText().length() >= 15) {
					ToastUtils.showToast(context, "最大能输入15位有效数字");
				} else {
					displayView.append(keyView.getText().toString());
				}
			}
			currentInput = displayView.getText().toString();
		}
		displayView.requestFocus(View.FOCUS_RIGHT);
	}

	// 添加三行按键
	private void addCalView(LinearLayout layout) {
		// Builds the three rows of keys in code, five keys to a row, each wired to onClick.
		for (int m = 0; m < 3; m++) {
			LinearLayout rawLayout = new LinearLayout(context);
			LinearLayout.LayoutParams rawLayoutParam = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// The negative bottom margin makes each row overlap the next by one pixel.
			rawLayoutParam.setMargins(0, 0, 0, -1);
			rawLayout.setLayoutParams(rawLayoutParam);
			rawLayout.setOrientation(LinearLayout.HORIZONTAL);
			rawLayout.setBackgroundResource(R.drawable.view_border_list_up);
			
			AttrsBuilder bg =  AttrsHelper.with(rawLayout);
			bg.addAttr("background", R.drawable.view_border_list_up);
			bg.apply(true);
			
			for (int j = 0; j < 5; j++) {
				TextView textView = new TextView(context);
				textView.setLayoutParams(getTextViewLayoutparams());
				textView.setGravity(Gravity.CENTER);
				textView.setText(keys[m][j]);
				// Key texts are unique, so their hash codes give distinct ids within the grid.
				textView.setId(keys[m][j].hashCode());
				// Only the top-left clear key is red, and only it gets the alpha skin attribute.
				if (m == 0 && j == 0) {
					textView.setTextColor(getResources()
							.getColor(R.color.red));
					
					bg = AttrsHelper.with(textView);
					bg.addAttr("alpha", R.dimen.content_alpha);
					bg.apply(false);
				} else {
					textView.setTextColor(getResources().getColor(
							R.color.black));
				}
				
				if (digitKeys.contains(keys[m][j])) {
					textView.setBackgroundResource(R.drawable.view_border_item_center_daily);
					
					bg = AttrsHelper.with(textView);
					bg.addAttr("background", R.drawable.view_border_item_center_daily);
					bg.apply(false);
					
					textView.setTextSize(21);
				} else {
					textView.setBackgroundResource(R.drawable.view_border_item_selected_daily);
					
					bg = AttrsHelper.with(textView);
					bg.addAttr("background", R.drawable.view_border_item_selected_daily);
					bg.apply(false);
					
					textView.setTextSize(22);
				}
				
				textView.setOnClickListener(this);
				rawLayout.addView(textView);
			}
			// Index m + 1 puts the rows in order after the layout's first child; addView needs
			// that child to exist, or the index is out of range.
			layout.addView(rawLayout, m + 1);
		}
	}

	/*
	 * 计算
	 */
	private void caculate(CharSequence cumand) {
		// Square root works on the display at once and returns before any pending operator is
		// applied.
		if ("√".equals(cumand)) {
			displayView.setText(String.valueOf(CalculatorUtil.sqrt(
					displayView.getText().toString(), 5)));
			return;
		}
		// 第一个操作数
		if (firstOperand.equals("")) {
			// First operator press: with nothing to combine yet, onClick then records the operator
			// and operand.
			firstOperand = "";
			return;
		}

		if ("＋".equals(operator)) {
			displayView.setText(CalculatorUtil.add3(firstOperand, currentInput));
		} else if ("－".equals(operator)) {
			displayView.setText(CalculatorUtil.subtract3(firstOperand, currentInput));
		} else if ("×".equals(operator)) {
			String calculate = CalculatorUtil.multiply3(firstOperand, currentInput);
			// A product longer than 16 characters is rejected with a toast, and the display keeps
			// its value, which onClick then takes as firstOperand.
			if (calculate.length() > 16) {
				ToastUtils.showToast(context, "输入的已超出计算范围");
			} else {
				displayView.setText(calculate);
			}
		} else if ("÷".equals(operator)) {
			displayView.setText(String.valueOf(CalculatorUtil.divide(firstOperand,
					currentInput, 5)));
		}
	}

	// 内存存取
	private void cacheValue(CharSequence command) {
		if ("MC".equals(command)) {// 清空存储器
			// MC removes the stored value and hides the indicator.
			SessionPrefs.getInstance().remove(prefKey);
			memoryIndicator.setVisibility(View.GONE);
			return;
		} else if ("MS".equals(command)
				&& StringUtils.isNotEmpty(displayView.getText().toString())) {
			// MS stores only a non-empty display, and it marks memory as filled by showing the
			// indicator.
			SessionPrefs.getInstance().putString(prefKey,
					displayView.getText().toString());
			memoryIndicator.setVisibility(View.VISIBLE);
			return;
		} else if ("MR".equals(command)) {// 从内存读取数据
			// Memory is judged filled by the indicator being shown, not by reading the preference;
			// isShown is also false while an ancestor is hidden.
			if (memoryIndicator.isShown()) {
				String value = SessionPrefs.getInstance().getString(
						prefKey, "0");
				displayView.setText(value);
				return;
			} else {
				ToastUtils.showToast(context, "存储器中没有数值");
			}
		} else if ("M+".equals(command)) {// 内存加
			// M+ needs filled memory; with the indicator shown but the display empty, it does
			// nothing.
			if (!memoryIndicator.isShown()) {
				ToastUtils.showToast(context, "存储器中没有数值");
				return;
			} else if (memoryIndicator.isShown()
					&& displayView.getText().length() > 0) {
				String cache = SessionPrefs.getInstance().getString(prefKey,
						"0");
				displayView.setText(CalculatorUtil.add3(cache, displayView.getText()
						.toString()));
				SessionPrefs.getInstance().putString(prefKey,
						CalculatorUtil.add3(cache, displayView.getText().toString()));
				return;
			}
		}
	}

	/**
	 * 初始化输入框和标志位
	 * 
	 * @param view
	 */
	private void initTextViews(View view) {

		// Wires the layout's fixed keys to the same onClick dispatch as the built grid.
		this.displayView = (TextView) view.findViewById(R.id.view_calc);
		this.memoryIndicator = (TextView) view
				.findViewById(R.id.calculator_cache_cursor);
		view.findViewById(R.id.calculator_close).setOnClickListener(this);
		// iv_close dismisses through DismissClickListener; calculator_close reaches onClick, which
		// dismisses too.
		view.findViewById(R.id.iv_close).setOnClickListener(
				new DismissClickListener(this));// 关闭
		view.findViewById(R.id.calculator_dengyu).setOnClickListener(this);
		view.findViewById(R.id.calculator_ling).setOnClickListener(this);
		view.findViewById(R.id.calculator_yi).setOnClickListener(this);
		view.findViewById(R.id.calculator_er).setOnClickListener(this);
		view.findViewById(R.id.calculator_san).setOnClickListener(this);
		view.findViewById(R.id.calculator_add).setOnClickListener(this);
		view.findViewById(R.id.calculator_jian).setOnClickListener(this);
		view.findViewById(R.id.calculator_cheng).setOnClickListener(this);
		view.findViewById(R.id.calculator_chu).setOnClickListener(this);

	}

	private LinearLayout.LayoutParams getTextViewLayoutparams() {
		// Zero width with weight 1 splits each row evenly among its five keys; the height is 74 dp
		// converted to pixels.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ContextHelper.dip2px(
				context, 74));
		layoutParams.weight = 1;
		return layoutParams;
	}
}

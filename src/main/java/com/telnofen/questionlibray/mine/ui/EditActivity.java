/*
 * Edits one profile field chosen by the intent extra type: 1 nickname, 2 one-line introduction and
 * 4 personal profile, each in a text box with a character limit and counter, or 5 the question fee
 * in a separate money box. init reads the extras and sets hint, maxLength and title; initData then
 * shows one of the two layouts and attaches either the length filter or the decimal money filter.
 * The title bar's right button goes to EditSaveClickListener, and for the fee submitMoney
 * validates the amount and sends it with BrowseQuestionApi.setPayMoney to SavePriceCallback. The
 * activity stays registered with EventBus from setContentLayout until onDestroy.
 */
package com.telnofen.questionlibray.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;
import com.telnofen.questionlibray.common.BaseModelActivity;

import com.faq.module.R;
import question.parser2.BrowseQuestionApi;

import org.simple.eventbus.EventBus;

/****
 *
 *         编辑单项个人信息（昵称、介绍、个人简介、提问费用）
 *
 */
public class EditActivity extends BaseModelActivity {

    EditText personalEdit;
    private TextWatcher lengthWatcher;
    TextView lengthText;
    int normalColor;
    int highlightColor;
    int listType;
    /**
     * Character limit for the chosen field: 15, 50, 300 or 4 as set in init, and 0 when the type
     * has no case.
     */
    int maxLength;
    /**
     * Holds the trimmed input, then its re-encoded double form, which is the value sent to the
     * server.
     */
    String moneyText;
    private String info;
    private String hint;
    private RelativeLayout personalLayout;
    private EditText moneyEdit;
    private RelativeLayout moneyLayout;
    private InputFilter moneyFilter;
    /** How many digits the money input takes after the decimal point. */
    int decimalDigits = 2;
    int mode = 1;

    /**
     * Loads the two counter colors and creates the text watcher that initData attaches to the text
     * box; init calls it last.
     */
    private void initColors() {
        highlightColor = context.getResources().getColor(R.color.color_f64925);
        normalColor = context.getResources().getColor(R.color.text_color_c3c3c3);
        lengthWatcher = new CharCountTextWatcher(this);
    }

    final void submitMoney() {
        // Offline input is refused with a toast before any parsing.
        if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            ToastUtils.show(context, "网络异常", Toast.LENGTH_SHORT);
            return;
        }
        SavePriceCallback callback = new SavePriceCallback(this);
        moneyText = moneyEdit.getText().toString().trim();
        if (StringUtils.isEmpty(moneyText)) {
            ToastUtils.show(context, "输入金额有误！", Toast.LENGTH_SHORT);
            return;
        }
        // Input the filter lets through but that does not parse as a number is rejected here.
        double money;
        try {
            money = Double.parseDouble(moneyText);
        } catch (NumberFormatException e) {
            ToastUtils.show(context, "输入金额有误！", Toast.LENGTH_SHORT);
            return;
        }
        // Accepts 0 through 2000 inclusive; for example 2000 passes and 2000.5 is refused.
        if (money > 2000 || money < 0) {
            ToastUtils.show(context, "请输入0~2000以内的数", Toast.LENGTH_SHORT);
            return;
        }
        // Re-encodes the parsed number, so input 12 is sent as 12.0 and 05 as 5.0.
        moneyText = String.valueOf(money);
        // The loader is shown only after validation has passed; SavePriceCallback receives the
        // result.
        loadingView.showView();
        BrowseQuestionApi.setPayMoney(moneyText, callback);
    }

    /**
     * Built at the start of init so the filter already exists when initData puts it on the money
     * box.
     */
    private void initMoneyFilter() {
        moneyFilter = new DecimalDigitsInputFilter(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void findViews() {
    }

    /**
     * Relies on init having set listType, maxLength, hint and moneyFilter before this runs.
     */
    @Override
    protected void initData() {
        personalLayout = (RelativeLayout) findViewById(R.id.rl_personal);
        moneyLayout = (RelativeLayout) findViewById(R.id.rl_money);
        // Type 5 edits the fee; every other type uses the text layout.
        if (listType == 5) {
            moneyLayout.setVisibility(View.VISIBLE);
            personalLayout.setVisibility(View.GONE);
            moneyEdit = (EditText) findViewById(R.id.et_money);
            moneyEdit.setFilters(new InputFilter[]{moneyFilter});
        } else {
            moneyLayout.setVisibility(View.GONE);
            personalLayout.setVisibility(View.VISIBLE);
            personalEdit = (EditText) findViewById(R.id.etPersonalInfo);
            personalEdit.addTextChangedListener(lengthWatcher);
            lengthText = (TextView) findViewById(R.id.tv_input_length);
            // The counter starts at 0 out of the limit, for example 0/15 for the nickname.
            lengthText.setText("0" + "/" + maxLength);
            if (StringUtils.isNotEmpty(hint)) {
                personalEdit.setHint(hint);
            }
            if (StringUtils.isNotEmpty(info)) {
                personalEdit.setText(info);
            }
            // setFilters replaces any filters set earlier, so the length limit is the only filter
            // on this box.
            personalEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
    }

    @Override
    protected void init() {
        initMoneyFilter();
        // A missing extra gives 0, which sets no hint, no limit and no title.
        listType = getIntent().getIntExtra("type", 0);
        info = getIntent().getStringExtra("info");
        String title = "";
        // Type 3 and any value not listed fall through with a null hint, maxLength 0 and an empty
        // title.
        switch (listType) {
            case 0:
                break;
            case 1:
                hint = "请输入您的昵称";
                maxLength = 15;
                title = "昵称";
                break;
            case 2:
                hint = "请输入您的介绍";
                maxLength = 50;
                title = "一句话介绍自己";
                break;

            case 4:
                hint = "请输入您的个人简介";
                maxLength = 300;
                title = "个人简介";
                break;
            case 5:
                hint = "请输入1-2000以内的整数";
                maxLength = 4;
                title = "提问费用";
                break;
        }
        // An empty title leaves the title bar text as it was.
        setTextIfNotEmpty(title, titleBar.getTitle_text());
        setTextIfNotEmpty("确认", titleBar.getRight_button());
        initColors();
    }


    @Override
    protected void setContentLayout() {
        setContentView(R.layout.mine_activity_edit_layout);
        // Registration here is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setListeners() {
        titleBar.getLeft_button().setOnClickListener(new EditBackClickListener(this));
        titleBar.getRight_button().setOnClickListener(new EditSaveClickListener(this));
    }

    /**
     * type picks the field as listed in init; info fills the edit box when it is not empty.
     */
    public static void start(Context context, int type, String info) {
        Intent intent = new Intent(context, EditActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("info", info);
        context.startActivity(intent);
    }

    private void setTextIfNotEmpty(String text, TextView textView) {
        if (StringUtils.isNotEmpty(text)) {
            textView.setText(text);
        }
    }

}

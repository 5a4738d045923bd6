/*
 * Lets the user type a search keyword or pick one from saved history, then returns it to the
 * caller in the "keyWords" extra and finishes. SearchHistoryThread, started in initExtras, fills
 * the history list, with a handler built on SearchTipHandler. The clear-history button starts
 * SearchTipThread. The keyboard is raised 200 ms after the input gets focus and is hidden again in
 * finish.
 */
package com.obdera.accmobile.taxrule.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.taxrule.adapter.KeywordAdapter;
import com.obdera.accmobile.taxrule.callback.DateSelectionCallback;
import com.obdera.accmobile.tax.db.LawOrganizationHelper;
import com.obdera.accmobile.taxrule.utils.EditTextUtils;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.util.StringUtils;

import java.util.ArrayList;

public class InputKeywordActivity extends BaseModelActivity implements DateSelectionCallback, AdapterView.OnItemClickListener, TextWatcher, View.OnKeyListener, View.OnClickListener {
    /**
     * Static and public so code outside this instance can reach the input box; onDestroy clears
     * it.
     */
    public static EditText keywordInput;
    LinearLayout backLayout;
    TextView actionButton;
    ImageView clearButton;
    LinearLayout historyLayout;
    ListView historyList;
    TextView clearHistoryButton;
    ArrayList<String> historyWords;
    KeywordAdapter historyAdapter;
    String keyword;
    String initialKeyword;
    LawOrganizationHelper dataManager;
    Handler handler;

    /**
     * Trims the text, so "  vat " is returned as "vat" and whitespace-only input as "".
     */
    private void submitKeyword() {
        this.keyword = keywordInput.getText().toString().trim();
        setResultKeyword(StringUtils.isEmpty(this.keyword) ? "" : this.keyword);
        finish();
    }

    /**
     * Delayed by 200 ms through ShowKeyboardRunnable rather than run at once.
     */
    public void showSoftInput() {
        new Handler().postDelayed(new ShowKeyboardRunnable(this), 200L);
    }

    /**
     * The action button reads "取消" when the box is empty and "确定" otherwise; both labels lead to
     * submitKeyword, which returns "" for an empty box.
     */
    @Override
    public void afterTextChanged(Editable s) {
        this.keyword = s.toString();
        String label;
        if (StringUtils.isEmpty(this.keyword)) {
            this.clearButton.setVisibility(View.GONE);
            label = "取消";
        } else {
            this.clearButton.setVisibility(View.VISIBLE);
            label = "确定";
        }
        this.actionButton.setText(label);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Result code 0 is the value of RESULT_CANCELED, so a caller reading this keyword cannot rely
     * on RESULT_OK and has to read the extra directly.
     */
    public void setResultKeyword(String resultKeyword) {
        Intent intent = new Intent();
        intent.putExtra("keyWords", resultKeyword);
        setResult(0, intent);
    }

    @Override
    public void finish() {
        // The keyboard is hidden after super.finish, using the static keywordInput, which must
        // still be set at this point.
        super.finish();
        EditTextUtils.hideKeyboard(this, keywordInput);
    }

    @Override
    public TitleBar createTitleBar() {
        return null;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        switch (view.getId()) {
            case R.id.input_keyword_clear_button:
                keywordInput.setText("");
                return;
            case R.id.back_layout:
                showSoftInput();
                return;
            case R.id.action_button:
                submitKeyword();
                return;
            case R.id.clear_history_button:
                new SearchTipThread(this).start();
                return;
            default:
                return;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static field only when it still holds this activity's view. A newer instance
        // that has already set its own input keeps it, and the destroyed view is not held on to.
        if (keywordInput == findViewById(R.id.keyword_input)) {
            keywordInput = null;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EventTracker.logItemClick(this, parent, view, position, id);
        // position indexes historyWords, the list given to historyAdapter.
        setResultKeyword(this.historyWords.get(position));
        finish();
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Submitting fires once per Enter press, on release.
        // Returning false lets the key event carry on to other handlers.
        if (keyCode != KeyEvent.KEYCODE_ENTER || event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        submitKeyword();
        return false;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    protected void setListeners() {
        this.backLayout = (LinearLayout) findViewById(R.id.back_layout);
        keywordInput = (EditText) findViewById(R.id.keyword_input);
        this.actionButton = (TextView) findViewById(R.id.action_button);
        // An initial keyword equal to the placeholder "输入财税法规关键字" is treated like no keyword and
        // is not copied into the box.
        if (!StringUtils.isEmpty(this.initialKeyword) && !this.initialKeyword.equals("输入财税法规关键字")) {
            keywordInput.setText(this.initialKeyword);
            this.actionButton.setText("确定");
        }
        this.clearButton = (ImageView) findViewById(R.id.input_keyword_clear_button);
        if (!StringUtils.isEmpty(this.initialKeyword)) {
            this.clearButton.setVisibility(View.VISIBLE);
        }
        this.historyLayout = (LinearLayout) findViewById(R.id.history_layout);
        this.historyList = (ListView) findViewById(R.id.history_list);
        this.clearHistoryButton = (TextView) findViewById(R.id.clear_history_button);
        // Focus is requested before showSoftInput so the delayed keyboard opens for this box.
        keywordInput.setFocusable(true);
        keywordInput.setFocusableInTouchMode(true);
        keywordInput.requestFocus();
        showSoftInput();
    }

    @Override
    protected void initExtras() {
        // The handler is created before SearchHistoryThread starts, so it exists by the time the
        // thread runs.
        this.handler = new Handler(new SearchTipHandler(this));
        new SearchHistoryThread(this).start();
    }

    @Override
    protected void findViews() {
        this.dataManager = LawOrganizationHelper.getInstance();
        // The adapter is built around historyWords here; updateUI attaches it to historyList.
        this.historyWords = new ArrayList<>();
        this.historyAdapter = new KeywordAdapter(this, this.historyWords);
        this.initialKeyword = getIntent().getStringExtra("keyWords");
    }

    @Override
    protected void release() {
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_input_keyword);
    }

    @Override
    protected void updateUI() {
        this.backLayout.setOnClickListener(this);
        keywordInput.addTextChangedListener(this);
        keywordInput.setOnKeyListener(this);
        this.actionButton.setOnClickListener(this);
        this.clearButton.setOnClickListener(this);
        this.historyList.setAdapter(this.historyAdapter);
        this.historyList.setOnItemClickListener(this);
        this.clearHistoryButton.setOnClickListener(this);
    }
}

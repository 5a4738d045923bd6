/*
 * Search screen for a student code. findViews must run before setListeners, which wires the
 * keyboard action and the search button to SearchEditorActionListener and SearchSubmitListener,
 * each given this activity. search checks the keyword and hands it on to
 * SearchContactsResultActivity.
 */
package com.obdera.accmobile.message.ui;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.baseui.activity.views.ActionBarView;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.util.ToastUtils;

/**
 * 搜索联系人，学员代码
 */
public class SearchContactsActivity extends BaseModelActivity {

    EditText searchInput;
    private TextView searchButton;

    final void search(String keyword) {

        // A null or empty keyword only shows the prompt toast, and the screen stays open for
        // another try.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.show(this, "请输入需要搜索的学员代码", Toast.LENGTH_SHORT);
            return;
        }
        ToastUtils.show(this, "开始执行搜索", Toast.LENGTH_SHORT);
        startActivity(SearchContactsResultActivity.newIntent(this, keyword));
        // Because this screen finishes here, Back from the results does not return to it.
        finish();
    }

    @Override
    public ActionBarView createActionBar() {
        return super.createActionBar();
    }

    @Override
    public TitleBar createTitleBar() {
        return null;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void updateUI() {

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_search_contacts);
    }

    @Override
    protected void findViews() {
        searchInput = (EditText) findViewById(R.id.et_contacts);
        searchButton = (TextView)findViewById(R.id.tv_search_btn);
    }

    @Override
    protected void setListeners() {
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchButton.setOnClickListener(new SearchSubmitListener(this));
    }


}

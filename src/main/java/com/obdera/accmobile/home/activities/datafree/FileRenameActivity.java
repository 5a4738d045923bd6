/*
 * Shows an edit box prefilled with the file name passed in the data_free_fileName extra and
 * returns a result through the title bar's save button. findViews reads the name, setListeners
 * finds and fills the field, and updateUI attaches the text watcher and save listener. The field
 * therefore has to be found before updateUI runs.
 */
package com.obdera.accmobile.home.activities.datafree;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelActivity;

public class FileRenameActivity extends BaseModelActivity {
    EditText nameEditText;
    String oldName;

    final void hideKeyboard() {
        InputMethodManager inputMethodManager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
        // Hides the keyboard only when the input method is active and a focused view with a window
        // token exists.
        if (inputMethodManager.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    protected void findViews() {
        // A missing extra leaves oldName null, and setListeners then throws at oldName.length().
        oldName = getIntent().getStringExtra("data_free_fileName");
        titleBar.getTitle_text().setText("重命名");
    }

    @Override
    protected void updateUI() {
        nameEditText.addTextChangedListener(new RenameTextWatcher(FileRenameActivity.this));
        titleBar.getRight_button().setOnClickListener(new SaveRenameListener(FileRenameActivity.this));
    }

    @Override
    protected void setListeners() {
        nameEditText = (EditText) findViewById(R.id.online_preview_account_et);
        //设置原曾用名
        nameEditText.setHint(oldName);
        nameEditText.setText(oldName);
        //使光标位于文件名后面
        nameEditText.setSelection(oldName.length());
    }

    @Override
    protected void initExtras() {

    }

    @Override
    protected void init2() {
        setContentView(R.layout.activity_file_rename);
        // The left button gets RenameConfirmListener here; the right button gets its label here
        // and its click listener in updateUI.
        titleBar.getLeft_button().setOnClickListener(new RenameConfirmListener(FileRenameActivity.this));
        titleBar.getRight_button().setText("保存");
    }
}

package com.obdera.accmobile.timchat.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.tencent.TIMCallBack;

/**
 * Edits one line of text of a chat (a remark, a group name …): shows the title and the current
 * value, and on save hands the text to the caller's {@link EditCallback}, closing once the
 * caller says it is saved.
 */
public class EditActivity extends Activity {

    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_DEFAULT = "default";
    private static final String EXTRA_MAX_LENGTH = "max_length";

    /** Told the edited text; calls back when it is saved. */
    public interface EditCallback {
        void onEdited(String text, TIMCallBack callBack);
    }

    /** The callback of the screen being shown; one edit screen is open at a time. */
    private static EditCallback editCallback;

    private EditText input;

    public static void start(Activity context, String title, String defaultValue, int requestCode,
                             EditCallback callback, int maxLength) {
        editCallback = callback;
        Intent intent = new Intent(context, EditActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_DEFAULT, defaultValue);
        intent.putExtra(EXTRA_MAX_LENGTH, maxLength);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        input = new EditText(this);
        int maxLength = getIntent().getIntExtra(EXTRA_MAX_LENGTH, 0);
        if (maxLength > 0) {
            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        String defaultValue = getIntent().getStringExtra(EXTRA_DEFAULT);
        if (defaultValue != null) {
            input.setText(defaultValue);
            input.setSelection(input.getText().length());
        }
        Button saveButton = new Button(this);
        saveButton.setText("保存");
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        layout.addView(input);
        layout.addView(saveButton);
        setContentView(layout);
    }

    private void save() {
        if (editCallback == null) {
            finish();
            return;
        }
        editCallback.onEdited(input.getText().toString().trim(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Toast.makeText(EditActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess() {
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) {
            editCallback = null;
        }
    }
}

/*
 * Renders FaqInfo fields as rows of EditText inputs and collects what is entered into the values
 * map, keyed by each field's database store column. Rows whose mode is "0" are read-only and get a
 * button that opens a FaqChapterPopup; ChapterItemClickListener stores the chosen chapter's ID,
 * then dismisses the popup and clears the popup field. TagTouchListener records the touched row in
 * focusedPosition, so getView can restore focus when rows are rebound. PopupDismissListener undoes
 * the window dimming that showChapterPopup applies.
 */
package com.obdera.accmobile.faq.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import com.obdera.accmobile.R;
import com.obdera.accmobile.faq.entity.FaqChapterInfo;
import com.obdera.accmobile.faq.entity.FaqChapterMsg;
import com.obdera.accmobile.faq.entity.FaqInfo;
import com.obdera.accmobile.faq.ui.widget.FaqChapterPopup;

import java.util.HashMap;
import java.util.List;

/**
 * 章节
 */
public class ChapterAdapter extends BaseAdapter {

    final List<FaqInfo> infos;
    private final List<FaqChapterMsg> chapterMsgs;
    private final Context context;


    FaqChapterPopup popup;
    /**
     * Entered values keyed by dbStoreColumn, shared with the listeners in this package and handed
     * out by getValues.
     */
    HashMap<String, String> values = new HashMap<String, String>();

    /**
     * The row that last received a touch, or -1 for none; TagTouchListener sets it.
     */
    int focusedPosition = -1;

    public ChapterAdapter(Context context, FaqChapterInfo chapterInfo) {
        this.context = context;
        infos = chapterInfo.getFaqInfos();
        chapterMsgs = chapterInfo.getFaqChapterMsgs();
    }

    /**
     * A popup already on screen is dismissed and dropped so that a fresh one is built bound to
     * this input and key. Dismissing triggers PopupDismissListener, which resets alpha to 1.0, so
     * the dimming to 0.5 has to come after it.
     */
    final void showChapterPopup(EditText input, String key) {
        PopupWindow current = popup;
        if (current != null && current.isShowing()) {
            popup.dismiss();
            popup = null;
        }
        if (popup == null) {
            popup = new FaqChapterPopup((Activity) context, chapterMsgs, new ChapterItemClickListener(this, input, key));
            popup.setOnDismissListener(new PopupDismissListener(this));
        }
        setWindowAlpha(0.5F);
        if (!popup.isShowing()) {
            popup.showAsDropDown(input);
        }
    }

    public HashMap<String, String> getValues() {
        return values;
    }

    /**
     * The context is cast to Activity, so the adapter must be built with an Activity; 0.5 dims the
     * whole window and 1.0 restores it.
     */
    public void setWindowAlpha(float bgAlpha) {
        if (context == null) {
            return;
        }
        Activity activity = (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public int getCount() {
        return infos.size();
    }

    @Override
    public Object getItem(int position) {
        return infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder;
        View view;
        if (convertView == null) {
            holder = new ItemHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_faq_chapter, null);
            holder.input = (EditText) view.findViewById(R.id.et_input);
            holder.button = (ImageButton) view.findViewById(R.id.ib_button);

            holder.watcher = new InputWatcher();
            holder.input.addTextChangedListener(holder.watcher);

            holder.setPosition(position);
            view.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
            // On reuse the row's single watcher is retargeted to the new position before setText
            // below fires it; without this the new row's text would be stored under the old row's
            // column.
            holder.setPosition(position);
            view = convertView;
        }

        // Mode "0" rows cannot take focus and are filled only through the chapter button;
        // setFocusableInTouchMode(true) also makes the view focusable again, which undoes the
        // first branch on a recycled row.
        if ("0".equals(infos.get(position).getModeView())) {
            holder.input.setFocusable(false);
            holder.button.setVisibility(View.VISIBLE);
        } else {
            holder.input.setFocusableInTouchMode(true);
            holder.button.setVisibility(View.GONE);
        }
        if ("int".equals(infos.get(position).getDbColumnType())) {
            holder.input.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if ("varchar".equals(infos.get(position).getDbColumnType())) {
            holder.input.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            // Any column type other than int or varchar gets TYPE_NULL, which brings up no soft
            // keyboard.
            holder.input.setInputType(InputType.TYPE_NULL);
        }
        String input = context.getApplicationContext().getString(R.string.input);
        holder.input.setHint(String.format(input, infos.get(position).getModeName()));
        if (values != null) {
            // Restoring from values also fires the watcher, so a column with no entry gets an
            // empty string stored for it.
            holder.input.setText(values.get(infos.get(position).getDbStoreColumn()));
        }
        // TagTouchListener reads this position tag to update focusedPosition.
        holder.input.setTag(position);

        holder.input.setOnTouchListener(new TagTouchListener(this));

        holder.button.setOnClickListener(new PopupClickListener(this, holder, position));

        // Only the last touched row keeps focus, with the cursor placed at the end of its text;
        // every other row clears focus so that a recycled view does not carry it over.
        if (focusedPosition == position) {
            holder.input.requestFocus();
            holder.input.setSelection(holder.input.getText().length());
        } else {
            holder.input.clearFocus();
        }

        return view;
    }

    class ItemHolder {
        EditText input;
        ImageButton button;

        InputWatcher watcher;

        void setPosition(int position) {
            watcher.setPosition(position);
        }
    }

    /**
     * Each row view has one watcher, which writes the trimmed text into values under the column of
     * whatever position it was last given.
     */
    class InputWatcher implements TextWatcher {
        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String value = s.toString().trim();
            if (values != null) {
                values.put(infos.get(position).getDbStoreColumn(), value);
            }
        }
    }
}

/*
 * Shows a category list as a full-width dialog pinned to the bottom of the screen. Callers supply
 * the list and its CategoryAdapter2 through setData and a ResultCallback through setListener
 * before the dialog is used, since onCreateDialog binds that adapter to the ListView and the click
 * path reads the list and the listener. A tap is handled by CategoryItemClickListener, which marks
 * the row and starts DismissTask; after a 250 ms pause that task closes the dialog and reports the
 * chosen category.
 */
package com.obdera.accmobile.taxrule.browse;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.taxrule.adapter.CategoryAdapter2;
import com.obdera.accmobile.callback.ResultCallback;
import com.obdera.accmobile.taxrule.entity.CategoryEntity;

import java.util.ArrayList;

@SuppressLint({"NewApi"})
public class CategoryDialogFragment extends DialogFragment {
    ListView listView;
    // Icon of the row last marked; the click listener hides it before marking the new row, so the
    // previous mark is cleared.
    ImageView selectedIcon;
    ResultCallback listener;
    ArrayList<CategoryEntity> categories;
    CategoryAdapter2 adapter;

    // Waits briefly so the selection mark is visible before the dialog closes
    class DismissTask extends AsyncTask<Void, Void, Void> {
        CategoryEntity category;

        public DismissTask(CategoryEntity categoryEntity) {
            this.category = categoryEntity;
        }

        @Override
        protected Void doInBackground(Void... voidArr) {
            try {
                // The sleep runs on AsyncTask's background thread, so the UI thread stays free to
                // draw the mark meanwhile.
                Thread.sleep(250);
                return null;
            } catch (InterruptedException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(Void voidR) {
            // onPostExecute runs on the UI thread, so the dialog is dismissed there; the result is
            // reported only when onCreateDialog has set listView.
            dismiss();
            if (listView != null) {
                listener.onResult(category);
            }
        }
    }

    public void setListener(ResultCallback resultCallback) {
        this.listener = resultCallback;
    }

    public void setData(ArrayList<CategoryEntity> categoryList, CategoryAdapter2 categoryAdapter) {
        this.categories = categoryList;
        this.adapter = categoryAdapter;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.tax_category_dialog_list, null);
        this.listView = (ListView) dialogView.findViewById(R.id.tax_category_dialog_list_view);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new CategoryItemClickListener(this));
        Dialog dialog = new Dialog(getActivity(), R.style.cdel_tax_theme_dialog);
        dialog.setContentView(dialogView);
        Window window = dialog.getWindow();
        // The bottom gravity places the dialog at the screen's lower edge.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The match-parent width stretches the dialog across the screen.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        return dialog;
    }
}

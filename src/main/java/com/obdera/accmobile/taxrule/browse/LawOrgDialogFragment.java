/*
 * Full-width dialog at the bottom of the screen that lists organizations and reports the tapped
 * one. Before the dialog is shown, the caller supplies the list and adapter through setData and
 * the result listener through setSelectListener; onCreateDialog binds that adapter to the list. A
 * tap goes to LawOrgItemClickListener, which marks the row and starts DismissDelayTask. After a
 * 250 ms pause in the background, the task dismisses the dialog and passes the organization to the
 * listener on the main thread.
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
import com.obdera.accmobile.callback.ResultCallback;
import com.obdera.accmobile.taxrule.adapter.OrgListAdapter;
import com.obdera.accmobile.taxrule.entity.LawOrganizationEntity;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class LawOrgDialogFragment extends DialogFragment {
    ArrayList<LawOrganizationEntity> orgList;
    OrgListAdapter adapter;
    ResultCallback selectListener;
    ListView listView;
    ImageView selectedIcon;

    public void setSelectListener(ResultCallback listener) {
        selectListener = listener;
    }

    /**
     * orgList must match the adapter's rows by position, since the click listener looks items up
     * with orgList.get(position).
     */
    public void setData(ArrayList<LawOrganizationEntity> list,
                        OrgListAdapter adapter){
        orgList = list;
        this.adapter = adapter;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with a null parent because the view becomes the Dialog's content below.
        View view = getActivity().getLayoutInflater()
                .inflate(R.layout.fragment_ogr_list, null);

        listView = (ListView) view.findViewById(R.id.list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new LawOrgItemClickListener(this));

        Dialog builder = new Dialog(getActivity(), R.style.LawOrgDialog);
        builder.setContentView(view);
        Window window = builder.getWindow();
        // Bottom gravity plus MATCH_PARENT width place the dialog along the bottom edge across the
        // full window width.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();

        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        return builder;
    }

    /**
     * 稍作延迟后关闭对话框并回传所选机构
     */
    class DismissDelayTask extends AsyncTask<Object, Void, Object> {
        LawOrganizationEntity org;

        public DismissDelayTask(LawOrganizationEntity org){
            this.org = org;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            try {
                // The pause runs off the main thread, so the row marking set by the click listener
                // is visible for a moment before the dialog closes.
                Thread.sleep(250);
            } catch (InterruptedException e) {
                // An interruption is only logged; the task still finishes and dismisses.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            // onPostExecute runs on the main thread; the listener is called only when listView is
            // set, which onCreateDialog does.
            dismiss();
            if (listView != null) {
                selectListener.onResult(org);
            }
        }
    }
}

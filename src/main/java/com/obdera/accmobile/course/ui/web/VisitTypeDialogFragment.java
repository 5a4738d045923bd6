/*
 * Selection dialog that lists VisitTypeEntity items under a fixed title. newInstance stores the
 * list in the arguments under "Data", and onCreate reads it back into the base class's items,
 * which createAdapter passes to a VisitTypeAdapter.
 */
package com.obdera.accmobile.course.ui.web;

import android.content.DialogInterface;
import android.os.Bundle;

import com.obdera.accmobile.app.base.ui.BaseSelectDialogFragment;
import com.obdera.accmobile.common.adapter.VisitTypeAdapter;
import com.obdera.accmobile.course.entity.gsonbean.VisitTypeEntity;

import java.io.Serializable;
import java.util.List;

public class VisitTypeDialogFragment extends BaseSelectDialogFragment<VisitTypeEntity, VisitTypeAdapter> {

    public static VisitTypeDialogFragment newInstance(List<VisitTypeEntity> list) {
        Bundle args = new Bundle();
        // The cast throws ClassCastException if the given list is not Serializable.
        args.putSerializable("Data", (Serializable) list);
        VisitTypeDialogFragment fragment = new VisitTypeDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected VisitTypeAdapter createAdapter() {
        return new VisitTypeAdapter(getActivity(), items);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without "Data" in the arguments, items keeps whatever the base class holds.
        if (getArguments().get("Data") != null) {
            items = (List<VisitTypeEntity>) getArguments().get("Data");
        }
        title = "回访分类";
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}

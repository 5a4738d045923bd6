/*
 * Bottom-anchored single-choice dialog whose rows come from a subclass adapter. onCreateDialog
 * builds the content view, applies the title and button texts, and sets up a non-paging
 * LRecyclerView. Row taps go to ItemClickListener, which keeps selectedPosition current. The
 * cancel and confirm buttons pass their view and that position to the OnButtonClickListener set
 * from outside. onStart then widens the dialog to the full screen width.
 */
package com.obdera.accmobile.app.base.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.adapter.BaseListAdapter;
import com.obdera.accmobile.course.entity.gsonbean.BaseDialogEntity;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.log.Logger;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础的对话框，提供选择
 */
@SuppressLint("ValidFragment")
public abstract class BaseSelectDialogFragment<E extends BaseDialogEntity, A extends BaseListAdapter> extends DialogFragment {

    public static String logTag = "f";
    protected LRecyclerView recyclerView;
    protected com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter lRecyclerAdapter;
    protected A adapter;
    /**
     * Must hold the entities in adapter order, because ItemClickListener indexes it by the tapped
     * position.
     */
    protected List<E> items = new ArrayList<>();
    private TextView titleView;
    private TextView cancelView;
    private TextView confirmView;
    /**
     * Package-visible so the cancel and confirm listeners can read it; while null, button taps are
     * only tracked.
     */
    OnButtonClickListener buttonClickListener;
    /**
     * Read when onCreateDialog builds the view, so set these before the dialog is shown.
     */
    protected String title = "";
    protected String cancelText = "取消";
    protected String confirmText = "确定";

    /**
     * -1 means nothing selected yet; only ItemClickListener changes it, and both buttons report it
     * unchanged.
     */
    int selectedPosition = -1;


    private View createContentView() {
        // 创建对话框的内容视图
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.dialog_base_list, null);
        titleView = contentView.findViewById(R.id.title);
        cancelView = contentView.findViewById(R.id.cancel);
        confirmView = contentView.findViewById(R.id.confirm);
        titleView.setText(title);
        cancelView.setText(cancelText);
        confirmView.setText(confirmText);
        initRecyclerView(contentView);
        cancelView.setOnClickListener(new CancelClickListener(this));
        confirmView.setOnClickListener(new ConfirmClickListener(this));
        return contentView;
    }


    /**
     * 子类必须实现，创建并初始化
     */
    protected abstract A createAdapter();


    protected void initRecyclerView(View view) {
        if (items == null) {
            Logger.error(logTag, "adapter 数据源null");
            return;
        }
        adapter = createAdapter();
        if (adapter == null) {
            Logger.error(logTag, "initRecyclerView: adapter 未初始化");
            return;
        }
        lRecyclerAdapter = new com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter(adapter);
        recyclerView = (LRecyclerView) view.findViewById(R.id.base_select_dialog_recycler_view);
        recyclerView.setAdapter(lRecyclerAdapter);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(getActivity()));
        // Load-more and pull-to-refresh are both off, so no refresh or load-more listener is
        // registered here.
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);

        lRecyclerAdapter.a(new ItemClickListener(this));
    }


    /**
     * 按钮点击事件
     */
    public void setOnButtonClickListener(OnButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    public interface OnButtonClickListener {
        void onButtonClick(View view, int position);
    }

    /**
     * 重写该方法,创建内容，显示对话框
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // 设置内容视图
        View contentView = createContentView();
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_bg);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_dialog_anim);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 宽度填满全屏，高度wrap_content
        getDialog().getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}

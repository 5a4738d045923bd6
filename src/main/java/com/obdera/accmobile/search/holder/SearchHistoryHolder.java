/*
 * Shows the stored search history for the current organization, with a clear icon. bindData and a
 * confirmed clear both go through loadHistory, which queries the store again each time. A
 * non-empty result gets a fresh adapter with item clicks; an empty result hides the section and
 * tells SearchWordsActivity. Clearing goes through showClearDialog: the cancel button goes to
 * DialogDismissClickListener and the confirm button to ClearHistoryListener.
 */
package com.obdera.accmobile.search.holder;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.search.activitys.SearchWordsActivity;
import com.obdera.accmobile.search.adapter.SearchHistoryAdapter;
import com.obdera.accmobile.search.db.SearchHistoryDao;
import com.obdera.accmobile.search.entity.SearchHistoryDbBean;
import com.obdera.baseui.widget.ConfirmDialog;
import com.obdera.baseui.widget.DLLinearLayoutManager;

import java.util.List;

public class SearchHistoryHolder<S> extends SearchBaseHolder {

    private TextView titleView;
    private ImageView clearView;
    private RecyclerView recyclerView;
    private LinearLayout container;
    Context context;

    List<SearchHistoryDbBean> historyList;

    public SearchHistoryHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        titleView = (TextView) itemView.findViewById(R.id.tv_history_title);
        clearView = (ImageView) itemView.findViewById(R.id.iv_clear);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.rv_history);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(context));
        container = (LinearLayout) itemView.findViewById(R.id.ll_history_container);
        // The clear icon goes to HistoryClearClickListener, which is given this holder.
        clearView.setOnClickListener(new HistoryClearClickListener(this));
    }

    @Override
    public void bindData(int position) {
        loadHistory();
    }

    /**
     * 回调后出现对话框 点击是或否触发
     */
    public void showClearDialog() {
        // A new dialog is built on each call. Its cancel and confirm handlers both get this dialog
        // so they can dismiss it.
        ConfirmDialog confirmDialog = new ConfirmDialog(context);
        confirmDialog.show();
        confirmDialog.setMessage("你确定清除历史记录吗?");
        confirmDialog.getDialogView().cancelButton.setText("取消");
        confirmDialog.getDialogView().confirmButton.setText("确定");
        confirmDialog.setCancelListener(new DialogDismissClickListener(this, confirmDialog));
        // On confirm, ClearHistoryListener deletes the history and calls back into loadHistory on
        // this holder.
        confirmDialog.setConfirmListener(new ClearHistoryListener(this, confirmDialog));
    }

    /**
     * 加载搜索记录
     */
    public void loadHistory() {
        // History is stored per organization name, so switching organization shows a different
        // list.
        historyList = SearchHistoryDao.queryHistory(SessionFacade.getOrgName());
        // A null result and an empty list are handled the same way: both hide the container and
        // notify the activity.
        if (historyList != null && historyList.size() > 0) {
            container.setVisibility(View.VISIBLE);
            SearchHistoryAdapter historyAdapter = new SearchHistoryAdapter(historyList);
            recyclerView.setAdapter(historyAdapter);
            // A new adapter and item listener are set on each load, replacing the previous ones.
            historyAdapter.setOnItemClickListener(new HistoryItemClickListener(this));
        } else {
            container.setVisibility(View.GONE);
            notifyHistoryEmpty();
        }
    }

    /**
     * 通知历史请求为空
     */
    public void notifyHistoryEmpty() {
        // The activity is told only when the holder's context is a SearchWordsActivity; any other
        // context is ignored.
        if (context != null && context instanceof SearchWordsActivity) {
            // isDestroyed exists from API 17 on, so only those versions skip a destroyed activity.
            // Older versions call setHasHistory(true) and updateLoadingView without that check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (!((SearchWordsActivity) context).isDestroyed()) {
                    ((SearchWordsActivity) context).setHasHistory(true);
                    ((SearchWordsActivity) context).updateLoadingView();
                }
            } else {
                ((SearchWordsActivity) context).setHasHistory(true);
                ((SearchWordsActivity) context).updateLoadingView();
            }
        }
    }
}

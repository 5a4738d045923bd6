/*
 * Lists ReasonType entries in a RecyclerView, each row showing the reason text next to a checkbox.
 * Ticked reasons are kept in checkedReasons, and onBindViewHolder reads that set to restore each
 * row's box before attaching a CheckChangeListener built from this adapter and the row's reason.
 * The set is final and package-visible, so code in this package shares the same instance.
 */
package app.feedback.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obdera.framework.util.UiUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.player.IdRes;
import app.LayoutIds;
import app.feedback.entity.ReasonType;
import lib.question.core.faq.listener.ReasonSelectListener;

/**
 * Description :   描述 举报原因适配器
 * PackageName : app.feedback.adapter
 */

public class ReasonAdapter extends RecyclerView.Adapter<ReasonAdapter.ReasonViewHolder> {
    /**
     * Null until setReasons is called, and getItemCount then reports zero rows.
     */
    private List<ReasonType> reasons;
    ReasonSelectListener listener;
    /**
     * ReasonType does not override equals or hashCode, so membership is by object identity: a
     * reason counts as ticked only if this exact instance was added.
     */
    final Set<ReasonType> checkedReasons = new HashSet<>();

    @Override
    public int getItemCount() {
        return reasons == null ? 0 :reasons.size();
    }

    public void setListener(ReasonSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public ReasonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.askcontent_jubao_item, parent, false);
        ReasonViewHolder reasonViewHolder = new ReasonViewHolder(itemView);
        return reasonViewHolder;
    }

    /**
     * Stores the list by reference and does not notify the adapter, so the caller must refresh the
     * view after replacing or changing it.
     */
    public void setReasons(List<ReasonType> reasons) {
        this.reasons = reasons;
    }

    @Override
    public void onBindViewHolder(ReasonViewHolder holder, int position) {
        ReasonType reasonType = reasons.get(position);
        holder.contentText.setText(reasonType.getReasonContent());
        UiUtil.expandTouchArea(holder.checkBox,50,50,50,50);
        // The box takes its reason's ticked state before a new listener is set, so a recycled
        // holder shows and reports its current reason rather than the one it showed before.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(checkedReasons.contains(reasonType));
        holder.checkBox.setOnCheckedChangeListener(new CheckChangeListener(this,reasonType));
    }

    public class ReasonViewHolder extends RecyclerView.ViewHolder{
        public TextView contentText;
        public CheckBox checkBox;
        public ReasonViewHolder(View itemView) {
            super(itemView);
            contentText = (TextView) itemView.findViewById(IdRes.tv_jubao);
            checkBox = (CheckBox) itemView.findViewById(IdRes.cb_jubao);
        }
    }





}

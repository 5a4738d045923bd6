/*
 * Shows a plain list of cwares and drives the live-course entry for a tapped item.
 * CwareClickListener2 stores the item in selectedCware and then either opens a replay/live chooser
 * or starts a voucher query. checkVoucher sends that query. VoucherQueryCallback then either shows
 * the voucher dialog or calls enterLiveRoom directly, and confirming the dialog sends a second
 * request whose callback also ends in enterLiveRoom. initAdapter must run before any tap, since it
 * sets the context, presenter and subject3 that the listeners, dialogs and callbacks read.
 */
package com.obdera.accmobile.coursecware;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.course.entity.LiveVoucherBean;
import com.obdera.accmobile.course.adapter2.CwareAdapter2;
import com.obdera.accmobile.coursenew.entity.CourseSubject;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.live.playback.LiveRoomLauncher;
import com.obdera.accmobile.course.request3.VoucherRequest;
import com.obdera.accmobile.personal.widget.ActionSheetDialog;
import com.obdera.framework.util.NetworkUtil;

import java.util.List;

public class CourseStudyFragment extends CwareListFragment<CwareAdapter2.CwareViewHolder> {

    private Bundle arguments;
    /**
     * Read by CwareClickListener2 only for analytics; when it is null the tap still navigates but
     * no events are tracked.
     */
    CourseSubject subject3;

    /**
     * Built at field initialisation with this fragment, so it already exists when initAdapter
     * attaches it to the adapter.
     */
    private CwareAdapter2.CwareItemClickListener clickListener = new CwareClickListener2(this);

    private CwareAdapter2 adapter;
    /**
     * Set on every non-null tap before routing; the chooser items read it later, so they always
     * act on the most recently tapped cware.
     */
    Cware selectedCware;
    LiveRoomLauncher<Object> presenter;
    Context context;
    //听课卷提示框

    void showVoucherDialog(final LiveVoucherBean liveVoucherBean, final Cware cware) {
        // The count text uses getNum exactly as returned by the query. The buttons are wired after
        // show() because both listeners need the AlertDialog that show() returns in order to
        // dismiss it.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dlgView = View.inflate(context, R.layout.cware_dialog_vouncher, null);
        TextView alertTxt = (TextView) dlgView.findViewById(R.id.alert_txt);
        alertTxt.setText("还有" + liveVoucherBean.getNum() + "张看课卷");
        final TextView tv_voucher_cancel = (TextView) dlgView.findViewById(R.id.tv_voucher_cancel);
        final TextView tv_voucher_btn = (TextView) dlgView.findViewById(R.id.tv_voucher_btn);
        builder.setView(dlgView);
        // 显示对话框
        final AlertDialog dlg = builder.show();
        // 取消使用听课卷
        tv_voucher_cancel.setOnClickListener(new DialogCancelListener(this, dlg));
        tv_voucher_btn.setOnClickListener(new VoucherUseClickListener(this, cware, dlg));
    }

    //播放直播课、录播直播课选择器
    void showReplayDialog(String courseOpenState) {

        // Back presses and outside touches do not close this sheet. Open state "0" offers only
        // replay; any other value, including null, offers entering the live room and replay.
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(context);
        actionSheetDialog.builder();
        actionSheetDialog.setCancelable(false);
        actionSheetDialog.setCanceledOnTouchOutside(false);
        // TextUtils.equals accepts null, so a null state is simply not "0" and falls to the
        // two-item branch.
        if (TextUtils.equals("0", courseOpenState)) {

            actionSheetDialog.addSheetItem("录播回看", ActionSheetDialog.SheetItemColor.Black, new ReplayChapterListener(this));
        } else {
            actionSheetDialog.addSheetItem("进入直播间", ActionSheetDialog.SheetItemColor.Black, new LiveRoomItemListener(this));
            actionSheetDialog.addSheetItem("录播回看", ActionSheetDialog.SheetItemColor.Black, new ReplayChapterItemListener(this));
        }
        actionSheetDialog.show();
    }

    //请求听课券的数量
    final void checkVoucher( Cware cware) {

        //判断网络是否可用
        if (!NetworkUtil.isNetworkAvailable(context)) {
            EbookUtils.showCenterToast(context, "请连接网络");
            return;
        }
        // VoucherQueryCallback removes this indicator as its first step, on success and failure
        // alike.
        EbookUtils.showLoading(context);
        VoucherRequest.getInstance().requestVoucherNum(cware.getCwID(), "0",
                new VoucherQueryCallback(this, cware));

    }

    /**
     * Uses the part after the first "_" as the course code. For example, "abc_123_x" gives "123".
     * Both "abc" and "abc_" give one part, because split drops trailing empty strings, so both end
     * with the toast.
     */
    final void enterLiveRoom(Cware cware) {

        //获取直播码zbCode
        String zbCode = cware.getZbCode();
        if (TextUtils.isEmpty(zbCode)) {
            EbookUtils.showCenterToast(context, "直播码zbCode为空");
            return;
        }
        String[] codeParts = zbCode.split("_");
        if (codeParts.length > 1) {
            String courseCode = codeParts[1];
            presenter.requestNewLiveInfo(context,
                    zbCode, courseCode, "cc", new LiveRoomCallback(this, cware));
        } else {
            EbookUtils.showCenterToast(context, "缺少courseCode或者roomNum");
        }
    }

    /**
     * Replaces the adapter's whole list and redraws everything rather than updating single rows.
     */
    @Override
    protected void showCwares(List<Cware> list) {
        adapter.setCwares(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * These four flags tell the base list no refresh delay, not a new course, no cache and not
     * free mode; LectureCourseFragment returns the opposite values.
     */
    @Override
    protected long getRefreshDelay() {
        return 0L;
    }

    @Override
    protected boolean isNewCourse() {
        return false;
    }

    @Override
    protected boolean isCacheAvailable() {
        return false;
    }

    @Override
    protected boolean isFreeMode() {
        return false;
    }

    @Override
    protected void initAdapter() {
        // The fragment must be created with arguments, since getArguments returns null otherwise
        // and the next line would throw.
        arguments = getArguments();
        subject3 = (CourseSubject) arguments.getSerializable("subject");
        // The hosting activity; all dialogs, toasts and the live room launch use it, so it is null
        // until this method runs.
        context = getActivity();
        presenter = new LiveRoomLauncher<Object>();

        adapter = new CwareAdapter2();
        adapter.setOnItemClickListener(clickListener);
        setAdapter(adapter);
    }
}

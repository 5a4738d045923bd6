/*
 * Builds one marquee row per class bean from item_zb_class. The title text depends on the QR code
 * flag and the split-class flag, and the split-class flag also decides which of two buttons is
 * visible. The title and both buttons get their own click handlers, each holding this binder and
 * the bean. Those handlers read actionListener at click time, so setItemClickListener may be
 * called before or after rows are built.
 */
package com.obdera.accmobile.home.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.faq.reponse.LiveGroupGetClassInfoResponse;

public class ZbClassItemBinder extends MarqueeFactory<View, LiveGroupGetClassInfoResponse.ZbClassListBean> {
    private LayoutInflater inflater;
    /**
     * Package-private so the click handler classes in this package can read it when a click
     * happens.
     */
    ZbClassActionListener actionListener;

    public ZbClassItemBinder(Context mContext) {
        super(mContext);
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public View createView(LiveGroupGetClassInfoResponse.ZbClassListBean data) {
        // With a null parent, the layout params of item_zb_class's root are not applied.
        View root = inflater.inflate(R.layout.item_zb_class, null);
        TextView classTitleView = root.findViewById(R.id.zb_class_title);
        TextView firstButtonView = root.findViewById(R.id.zb_class_first_action_tv);
        TextView secondButtonView = root.findViewById(R.id.zb_class_second_action_tv);
        String erCode = data.getQrCodeFlag();
        // A flag other than "0", null included, takes the else branch and its text.
        if ("0".equals(erCode)) {
            classTitleView.setText(context.getString(R.string.zb_class_join_group, data.getCourseEduName()));
        } else {
            classTitleView.setText(context.getString(R.string.zb_class_scan_group, data.getCourseEduName()));
        }
        int isSplitClass = data.getIsSplitClass();
        // Split flag 0 shows only the first button and keeps the title above. Flag 1 shows only
        // the second button and replaces the title. Any other value leaves the buttons as the
        // layout has them. INVISIBLE keeps the hidden button's space, so the row layout does not
        // shift.
        if (isSplitClass == 0) {
            firstButtonView.setVisibility(View.VISIBLE);
            secondButtonView.setVisibility(View.INVISIBLE);
        } else if (isSplitClass == 1) {
            firstButtonView.setVisibility(View.INVISIBLE);
            secondButtonView.setVisibility(View.VISIBLE);
            if ("0".equals(data.getQrCodeFlag())) {
                classTitleView.setText(context.getString(R.string.zb_class_no_qr_code, data.getCourseEduName()));
            } else {
                classTitleView.setText(context.getString(R.string.zb_class_group_title, data.getCourseEduName()));
            }
        }
        // All three listeners are attached whatever buttons are visible, so a hidden button simply
        // cannot be tapped.
        classTitleView.setOnClickListener(new ZbClassClickListener(this, data));
        secondButtonView.setOnClickListener(new ZbClassSecondActionListener(this, data));
        firstButtonView.setOnClickListener(new ZbClassFirstActionListener(this, data));
        return root;
    }

    /**
     * Callbacks for clicks on a row, each given the row's bean. The first and second are called by
     * the action button listeners.
     */
    public interface ZbClassActionListener {
        void onFirstAction(LiveGroupGetClassInfoResponse.ZbClassListBean classBean);

        void onSecondAction(LiveGroupGetClassInfoResponse.ZbClassListBean classBean);

        void onThirdAction(LiveGroupGetClassInfoResponse.ZbClassListBean classBean);

    }

    public void setItemClickListener(ZbClassActionListener listener) {
        this.actionListener = listener;

    }

}

/*
 * Shows a room introduction text and a customer-service icon that opens ChatWebActivity. The text
 * comes from one of three setters: DWLive's live room info, DWLiveReplay's replay room info, or a
 * string the caller supplies; whichever runs last wins.
 */
package com.obdera.accmobile.newliving.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.shopping.activities.ChatWebActivity;

public class NewLiveIntroduceLayout extends LinearLayout {
    private TextView tvIntroduce;
    /**
     * Kept so the click listener created in setOnClick can start the web activity.
     */
    private Context context;
    private ImageView ivCustomer;

    public NewLiveIntroduceLayout(Context context) {
        super(context);
        initView(context);
    }

    public NewLiveIntroduceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NewLiveIntroduceLayout(Context context, AttributeSet attrs,
                                    int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.new_live_introduce_layout, this, true);
        tvIntroduce = (TextView) findViewById(R.id.live_room_introduce);
        ivCustomer = (ImageView) findViewById(R.id.new_live_customer_iv);
        setOnClick();
    }

    private void setOnClick() {

        ivCustomer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
              ChatWebActivity.start(context);
            }
        });
    }

    /**
     * 直播获取简介
     */
    public void setLiveIntroduce() {
        if (tvIntroduce != null) {
            // The description comes from DWLive's current room info, and getRoomInfo is
            // dereferenced directly, so room info must already exist when this is called.
            tvIntroduce.setText(DWLive.getInstance().getRoomInfo().getDesc());
        }
    }

    /**
     * 设置本地简介
     */
    public void setLocalIntroduce(String introduce) {
        if (tvIntroduce != null) {
            // Used when the description is already at hand and no SDK lookup is wanted.
            tvIntroduce.setText(introduce);
        }
    }

    /**
     * 回放获取简介
     */
    public  void  setRePlayIntroduce(){
        if(tvIntroduce!=null){
            // Same as setLiveIntroduce but reads the replay SDK's room info.
            tvIntroduce.setText(DWLiveReplay.getInstance().getRoomInfo().getDesc());
        }
    }
}

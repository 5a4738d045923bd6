/*
 * Builds one marquee row view for each MarketBean item that MarqueeView asks for, by inflating
 * mall_banner_mar_item and putting the item's menu name into its text view.
 */
package com.obdera.accmobile.mall.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.home.entity.MarketBean;
import com.obdera.accmobile.home.widget.MarqueeFactory;
import com.obdera.accmobile.report.util.EmptyChecker;

public class MallMarqueeFactory extends MarqueeFactory<View, MarketBean.MarketItemInfo> {
    private LayoutInflater inflater;

    public MallMarqueeFactory(Context mContext,String pageName) {
        super(mContext);
        inflater= LayoutInflater.from(mContext);
    }



    @Override
    public View createView(MarketBean.MarketItemInfo data) {
        View view = inflater.inflate(R.layout.mall_banner_mar_item, null);
        TextView tv = (TextView) view.findViewById(R.id.marqueeView);
        // A null item or an empty menu name leaves the text as the layout defines it.
        if (data != null) {
            if (!EmptyChecker.isEmpty(data.getMenuName())){
                tv.setText(data.getMenuName());
            }
        }
        return view;
    }
}

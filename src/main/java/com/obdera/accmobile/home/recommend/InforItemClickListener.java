/*
 * Routes a tap on an information entry to a screen chosen by the entry's column type. The list
 * held here is the one given to bindItems, so positions index into it. The selCourse, weixinType
 * and default branches fall through to a shared tail that adds the entry's title and starts the
 * screen. The goldShop, jixujiaoyu and bookshop branches start their screen themselves and return
 * without adding a title.
 */
package com.obdera.accmobile.home.recommend;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.login.LoginUtils;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.ui.WebViewPostActivity;
import com.obdera.accmobile.coursefree.activity.CourseFreeMainActivity;
import com.obdera.accmobile.ebook.ui.BookCityActivity;
import com.obdera.accmobile.home.activities.PubH5DetailAcitivty;
import com.obdera.accmobile.home.activities.StoreActivity;
import com.obdera.accmobile.adapter3.InforAdapter;
import com.obdera.accmobile.home.entity.InforBean;
import com.obdera.accmobile.jijiao.ui.ContinueEduHomeActivity;
import com.obdera.accmobile.shopping.activities.ChooseClassWebActivity;

import java.util.List;

class InforItemClickListener implements InforAdapter.OnItemClickListener {
    final ColumnInforViewHolder holder;
    final List items;
    InforItemClickListener(ColumnInforViewHolder holder,List items){
        this.holder=holder;
        this.items=items;
    }

    @Override
    public void onItemClick(int position, TextView title) {
        // Out-of-range positions and null entries are ignored; for example, position 3 with 3
        // items does nothing.
        if (items != null && items.size() > position && items.get(position) != null) {
            InforBean bean = (InforBean) items.get(position);
            Intent intent;
            if (bean.getColumnType() != null && bean.getColumnType().equals("selCourse")) {
                // On a non-standard site the class chooser starts with its own arguments and gets
                // no title extra.
                if (AppPreferences.isNonStandardSite()) {
                    ChooseClassWebActivity.start(holder.context, "0", "", "", "");
                    return;
                } else {
                    intent = new Intent(holder.context, CourseFreeMainActivity.class);
                }
            } else if (bean.getColumnType() != null && bean.getColumnType().equals("goldShop")) {
                intent = new Intent(holder.context, StoreActivity.class);
                holder.context.startActivity(intent);
                return;
            } else if (bean.getColumnType() != null && bean.getColumnType().equals("weixinType")) {
                // Signed-out users are sent to login, and this code does not open the tapped page
                // afterwards.
                if (!SessionFacade.isSignedIn()) {
                    LoginUtils.startLogin(holder.context);
                    return;
                } else {
                    intent = new Intent(holder.context, WebViewPostActivity.class);
                    intent.putExtra("type", "first_page");
                }
            } else if (bean.getColumnType() != null && bean.getColumnType().equals("jixujiaoyu")) {
                intent = new Intent(holder.context, ContinueEduHomeActivity.class);
                holder.context.startActivity(intent);
                ((Activity)holder.context).overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
                return;
            } else if (bean.getColumnType() != null && bean.getColumnType().equals("bookshop")) {
                intent = new Intent(holder.context, BookCityActivity.class);
                holder.context.startActivity(intent);
                ((Activity)holder.context).overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
                return;
            } else {
                // Any other type, including a null one, opens the entry's file path as a web
                // detail page.
                intent = new Intent(((RecyclerView.ViewHolder)holder).itemView.getContext(), PubH5DetailAcitivty.class);
                intent.putExtra("url", bean.getNewsFilepath());
            }

            intent.putExtra("title", bean.getNewsTitle());
            holder.context.startActivity(intent);
        }
    }
}

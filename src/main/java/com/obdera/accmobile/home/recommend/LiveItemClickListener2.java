/*
 * Opens the live detail page for the tapped item of the list captured when the listener was bound,
 * passing the WebCastBean as the webCastBean extra.
 */
package com.obdera.accmobile.home.recommend;

import android.content.Intent;

import com.obdera.accmobile.home.activities.WebcastDetailActivity;
import com.obdera.accmobile.home.entity.WebCastBean;
import com.obdera.accmobile.adapter3.WebCastAdapter2;

import java.util.List;

class LiveItemClickListener2 implements WebCastAdapter2.OnWebCastClickListener {
    final LiveColumnHolder holder;
    final List items;

    LiveItemClickListener2(LiveColumnHolder holder, List items) {
        this.holder = holder;
        this.items = items;
    }

    @Override public void onItemClick(int position) {
        // Positions at or past the list size and null entries are ignored; for example, position 5
        // in a 5-item list opens nothing.
        if (items != null && items.size() > position) {
            WebCastBean webcast = (WebCastBean)items.get(position);
            if (webcast == null) {
                return;
            }
            Intent intent = new Intent(holder.context, WebcastDetailActivity.class);
            intent.putExtra("webCastBean", webcast);
            holder.context.startActivity(intent);
        }

    }
}

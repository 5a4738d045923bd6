/*
 * Home column that flips news titles in a MarqueeView. bind reuses titles cached on the column;
 * without them it requests up to ten spec messages when online or reads the local cache when
 * offline. Both paths fill infos, which the click listener uses to map a tapped title back to its
 * article.
 */
package com.obdera.accmobile.home.recommend;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.cache.key.CacheKeys;
import com.obdera.accmobile.home.entity.ColunmBean;
import com.obdera.accmobile.home.entity.InforBean;
import com.obdera.accmobile.home.widget.MarqueeFactory;
import com.obdera.accmobile.home.widget.MarqueeView;
import com.obdera.accmobile.home.widget.TextMarqueeFactory;
import com.obdera.accmobile.response.CacheQuery;
import com.obdera.accmobile.home.request.task.ApiRequest;
import com.obdera.accmobile.request.HomeRequestType;
import com.obdera.framework.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

public class MarqueeViewHolder extends ColumnHolder {
    /**
     * Titles read from the column's cache data in the latest bind.
     */
    List<String> titles;

    MarqueeFactory<TextView, String> marqueeFactory;
    MarqueeView marqueeView;
    protected ApiRequest specRequest;
    /**
     * Column the current specRequest was built for, compared by reference in requestSpecMessage.
     */
    private ColunmBean specColumn;
    List<InforBean> infos = new ArrayList<>();
    private Context context;
    private ColunmBean column;

    public MarqueeViewHolder(View itemView, int type, Context context) {
        super(itemView);
        this.context = context;
        marqueeView = (MarqueeView) itemView.findViewById(R.id.home_marquee_view);
        marqueeFactory = new TextMarqueeFactory(context);
        marqueeView.setMarqueeFactory(marqueeFactory);
        marqueeFactory.setOnItemClickListener(new MarqueeItemClickListener(this, context));
        marqueeView.startFlipping();
    }

    /**
     * The request is rebuilt whenever the holder is bound to a different column, so the callback
     * stays bound to the column being loaded. Up to 10 messages are requested.
     */
    private void requestSpecMessage(ColunmBean column) {
        // The comparison is by reference, so a different ColunmBean instance rebuilds the request
        // even when it has the same disID.
        if (specRequest == null || specColumn != column) {
            specRequest = new ApiRequest<>(HomeRequestType.GET_SPEC_MESSAGE,
                    new MarqueeDataCallback(this, column));
            specColumn = column;
        }
        // Params are added on every send, including when the request is reused.
        specRequest.getParams().addParam("pageNumEnd", "10");
        specRequest.getParams().addParam("pageNumStart", "1");
        specRequest.getParams().addParam("disID", column.getDisID());
        specRequest.send();
    }

    /**
     * Offline path: reads the cache entry keyed by the column's disID; on a hit it replaces infos,
     * gives the titles to the factory and stores the entries on the column, and on a miss leaves
     * the marquee as it was.
     */
    private void loadLocalMessages(ColunmBean column) {
        CacheQuery<InforBean> cacheQuery = new CacheQuery<>();
        String key = CacheKeys.buildKey(column.getDisID());
        List<InforBean> beans = cacheQuery.queryCache(key);
        if (beans != null && beans.size() != 0) {
            infos.clear();
            infos.addAll(beans);
            List<String> titles = new ArrayList<>();
            for (InforBean bean : beans) {
                titles.add(bean.getNewsTitle());
            }
            column.setCacheData(beans);
            marqueeFactory.setData(titles);
            marqueeView.startFlipping();

        }
    }

    @Override
    public void bind(int position, ColunmBean column) {
        this.column = column;
        titles = (List<String>) column.getCacheData();
        if (titles != null && titles.size() > 0) {
            // Cached titles only restart flipping if it has stopped; the factory data is not reset
            // here.
            if (!marqueeView.isFlipping()) {
                marqueeView.startFlipping();
            }
        } else {
            boolean isOpen = NetworkUtil.isNetworkAvailable(context);
            if (isOpen) {
                requestSpecMessage(column);
            } else {
                loadLocalMessages(column);
            }
        }

    }
}

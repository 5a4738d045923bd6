/*
 * Catalog item tap handler that shows loading, then requests replay info for the tapped courseware
 * through the layout's shared replayRequest.
 */
package com.obdera.accmobile.newliving.view;

import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.live.api.base.GenericRequest;
import com.obdera.accmobile.live.api.request.RequestType;
import com.obdera.accmobile.live.callback.OnTickListener;
import com.obdera.accmobile.newliving.entity.RePlayVideoCataLog;

class ItemClickListener implements OnTickListener{
    final RePlayNoDocViewCataLogLayout layout;
    ItemClickListener(RePlayNoDocViewCataLogLayout layout){
        this.layout=layout;
    }
    @Override
    public void onTick(int position) {
        EbookUtils.showLoading(layout.activity);
        // The request is reused once it exists; it is built here with CatalogDataCallback only if
        // setPlayOneItem has not built it already, so its callback is whichever one was set first.
        if (layout.replayRequest == null) {
            layout.replayRequest = new GenericRequest(RequestType.GET_REPLAY_INFO, new CatalogDataCallback(this));
        }
        //清除上次请求的参数
        layout.replayRequest.getRequest().getMap().clear();
        //添加本次请求的参数
        layout.replayRequest.getRequest().addParam("vID",
                ((RePlayVideoCataLog.CoursewareBean) layout.coursewares.get(position)).getVID());
        //开始请求
        layout.replayRequest.start();
    }
}

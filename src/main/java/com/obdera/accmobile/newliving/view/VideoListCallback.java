/*
 * Handles the catalog video-list response and returns silently at each failed check: a failed
 * request, an empty list, a null body, a code other than 1, or an empty courseware list. On
 * success it stores the courseware list in the layout, fills the adapter, requests replay info for
 * item 0 and only then binds item taps.
 */
package com.obdera.accmobile.newliving.view;

import com.obdera.accmobile.newliving.entity.RePlayVideoCataLog;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.ArrayList;

class VideoListCallback implements DataCallback {
    final RePlayNoDocViewCataLogLayout layout;
    VideoListCallback(RePlayNoDocViewCataLogLayout layout){
        this.layout=layout;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        //3,判断请求目录信息是否成功
        if (!response.getSuccess()) {
            return;
        }
        // The unchecked cast expects the response data to be a list of RePlayVideoCataLog, and
        // only its first element is used.
        ArrayList<RePlayVideoCataLog> li = (ArrayList<RePlayVideoCataLog>) response.getData();
        //4,判断返回数据是否为空
        if ((li == null) || (li.size() == 0)) {
            return;
        }
        //5,判断返回体是否为空
        RePlayVideoCataLog coursewares = li.get(0);
        if (coursewares == null) {
            return;
        }
        //6,判断返回数据是否成功
        if (coursewares.getCode() != 1) {
            return;
        }
        layout.coursewares = coursewares.getCourseware();
        //7,判断目录数据是否为空列表
        if (layout.coursewares == null || layout.coursewares.size() == 0) {
            return;
        }
        //8,将目录刷新到列表
        layout.catalogAdapter.setChapters( layout.coursewares);
        //默认请求第一项
        layout.setPlayOneItem(0);
        //目录刷新完成，绑定目录点击事件
        layout.bindCatalogClick();
    }
}

/*
 * Callbacks for load results: the paper text or its failure, then the time points or their
 * failure.
 */
package com.obdera.classroom.cdelplayer.paper;

import java.util.List;

public interface PaperLoadListener {
    //    获取讲义成功和失败
    void onGetPaperSuccess(String text);

    void onGetPaperFail();

    //    请求时间点成功
    void onTimeListSuccess(List<TimeNode> list);

    //    获取时间点失败
    void onTimeListFail();

}

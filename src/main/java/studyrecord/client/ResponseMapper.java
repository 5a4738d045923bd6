/*
 * Maps saveBatchMessage's raw reply string into a ResponseBean through JsonHelper, after logging
 * the whole string at debug level.
 */
package studyrecord.client;

import com.obdera.accmobile.jijiao.entity.ResponseBean;

import app.support.JsonHelper;
import app.base.record.study.core.RecordLogger;

import io.reactivex.functions.Function;

class ResponseMapper implements Function<String, ResponseBean> {
    final RecordClientManager manager;

    ResponseMapper(RecordClientManager manager) {
        this.manager = manager;
    }

    @Override
    public ResponseBean apply(String s) throws Exception {
        RecordLogger.debug("RecordClientManager", "apply: " + s);
        return JsonHelper.getInstance().fromJson2(ResponseBean.class, s);
    }
}

/*
 * Turns savePlayRecord's upload reply into one Boolean. It is true only when the reply parses to a
 * non-null ResponseBean with code 1.
 */
package studyrecord.client;

import com.obdera.accmobile.jijiao.entity.ResponseBean;

import app.support.JsonHelper;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

class SaveResultMapper implements Function<String, Observable<Boolean>> {
    final RecordClientManager manager;

    SaveResultMapper(RecordClientManager manager) {
        this.manager = manager;
    }

    @Override
    public Observable<Boolean> apply(String s) throws Exception {
        ResponseBean result = JsonHelper.getInstance().fromJson2(ResponseBean.class, s);
        // An exception thrown while parsing leaves apply and reaches the subscriber as an error
        // rather than false.
        if (result != null && result.getCode() == 1)
            return Observable.just(true);

        return Observable.just(false);
    }
}

/*
 * saveAndSync uses this as a flatMap that passes the upload result on to getPlayRecord. A false
 * result makes that method emit false without sending a request.
 */
package studyrecord.client;

import com.obdera.dlrecordlibrary.studyrecord.common.entity.PlayRecordKeyItem;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

class PlayRecordSaveFunction implements Function<Boolean, Observable<Boolean>> {
    final RecordClientManager manager;
    final PlayRecordKeyItem item;

    PlayRecordSaveFunction(RecordClientManager manager, PlayRecordKeyItem item) {
        this.manager = manager;
        this.item = item;
    }

    @Override
    public Observable apply(Boolean result) {
        return manager.getPlayRecord(item, result);
    }
}

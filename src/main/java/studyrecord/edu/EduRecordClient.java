/*
 * Sends locally exported study records to a remote endpoint through a single shared client.
 * uploadStudyRecord returns a cold Observable whose request runs on the RxJava io scheduler when
 * subscribed, and UploadResultMapper turns the server reply into true or false.
 */
package studyrecord.edu;

import android.text.TextUtils;

import com.obdera.dlnet.EncryptedRxRequest;
import com.obdera.dlnet.RxRequestBuilder;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import app.base.record.study.core.RecordLogger;

public class EduRecordClient{
    private EduRecordClient() {
    }

    /**
     * The holder class defers creating the instance until getInstance first loads it, and class
     * initialization makes that creation happen once.
     */
    private static class InstanceHolder {
        private static final EduRecordClient INSTANCE = new EduRecordClient();
    }

    public static EduRecordClient getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public Observable<Boolean> uploadStudyRecord(String historyXml) {
        // Empty or null input never reaches the network; subscribers receive an error instead.
        if (TextUtils.isEmpty(historyXml)) {
            RecordLogger.warn("EduRecordClientManager", "uploadEduStudyRecord: historyXml cannot be null");
            return Observable.error(new Exception("uploadEduStudyRecord: historyXml cannot be null"));
        }


        RxRequestBuilder builder = EncryptedRxRequest.newBuilder();
        builder.setPath("http://study.example");
        builder.setUrl("MobileApi/JxjyUploadNew/UploadUserTime");
        // The XML text is sent as the request body as given.
        builder.setJsonBody(historyXml);
        return builder
                .build()
                .execute()
                .map(new UploadResultMapper(this))
                .subscribeOn(Schedulers.io());
    }
}

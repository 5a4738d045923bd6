/*
 * Maps the raw server reply to an upload result that is true only when the parsed reply's code
 * entry equals "1". Parse failures and other exceptions are logged and become false, so the stream
 * emits false instead of an error.
 */
package studyrecord.edu;

import io.reactivex.functions.Function;
import app.base.record.study.core.RecordLogger;
import app.base.record.study.player.xml.RecordXml;

class UploadResultMapper implements Function<String, Boolean> {

    final EduRecordClient manager;

    UploadResultMapper(EduRecordClient manager) {
        this.manager = manager;
    }

    @Override
    public Boolean apply(String result) {
        try {
            if ("1".equals(RecordXml.parseResponse(result).get("code"))) {
                return true;
            }
        } catch (Exception e) {
            RecordLogger.error("EduRecordClientManager", "uploadEduStudyRecord is fail because:" + e.toString());
        }
        return false;
    }
}

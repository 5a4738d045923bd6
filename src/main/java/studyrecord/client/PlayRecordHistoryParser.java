/*
 * Turns the JSON reply of a fetch of saved playback positions into PlayRecordKeyItem objects and
 * emits the Boolean that RecordDBManager.savePlayRecords returns for them.
 * RecordClientManager.getPlayRecord uses it as a flatMap step. Another reply code, an empty
 * history array, a missing item or subject ID, or a parse failure each end in a single false.
 */
package studyrecord.client;

import com.obdera.dlrecordlibrary.studyrecord.common.entity.PlayRecordKeyItem;

import com.obdera.framework.util.StringUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class PlayRecordHistoryParser implements Function<String, Observable<Boolean>> {
    final RecordClientManager manager;
    final PlayRecordKeyItem item;

    PlayRecordHistoryParser(RecordClientManager manager, PlayRecordKeyItem item) {
        this.manager = manager;
        this.item = item;
    }

    @Override
    public Observable<Boolean> apply(String svalue) {
        try {
            JSONObject object = new JSONObject(svalue);
            String code = object.getString("code");
            // Only a code of exactly "1" leads to parsing. Any other value falls through to the
            // false at the end.
            if ("1".equals(code)) {
                JSONArray jar = object.getJSONArray("history");
                int i = 0;
                int l = jar.length();
                ArrayList<PlayRecordKeyItem> playRecords = new ArrayList<>();

                while (i < l) {
                    PlayRecordKeyItem videoKey = new PlayRecordKeyItem();
                    JSONObject xValue = jar.getJSONObject(i++);
                    videoKey.setCwareUrl(xValue.optString("cwareUrl"));
                    // 获取uid
                    videoKey.setUid(xValue.optString("uid"));
                    videoKey.setCwareId(xValue.optString("cwareid"));
                    videoKey.setVideoId(StringUtils.normalize(xValue.optString("videoid")));
                    // 设置nextbegintime
                    videoKey.setNextBeginTime(xValue.optString("nextBeginTime"));
                    //设置updateTime
                    videoKey.setUpdateTime(xValue.optString("updateTime"));
                    videoKey.setEduSubjectID(xValue.optString("eduSubjectID"));
                    videoKey.setVideoName(xValue.optString("videoName"));
                    videoKey.setCwareName(xValue.optString("cwareName"));
                    videoKey.setCwId(xValue.optString("cwid"));
                    // Records that come from the server are marked with status "1".
                    // handPlayRecordsByEduSubject only selects rows with status 0 as unsent.
                    videoKey.setSynStatus("1");
                    playRecords.add(videoKey);
                }
                // Example: two history entries and a request item with a subject ID give a list of
                // two, and the database result is emitted. With no entries, nothing is saved.
                if (playRecords.size() > 0 && this.item != null && this.item.getEduSubjectID() != null) {
                    return Observable.just(RecordDBManager.getInstance().savePlayRecords(playRecords));
                }

            }
        } catch (Exception e) {
            // Malformed JSON or a missing code or history key throws inside org.json. It is only
            // printed, so the caller gets false rather than an error.
            e.printStackTrace();
        }

        return Observable.just(false);
    }


}

package com.obdera.accmobile.course.request.subject;

import android.text.TextUtils;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.course.db.LastPositionDao;
import com.obdera.accmobile.hlsplayer.entity.LastPosition;
import com.obdera.dlrecordlibrary.studyrecord.common.entity.PlayRecordKeyItem;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.provider.request.CacheParser;

import studyrecord.client.RecordDBManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses the next-begin-time reply: code "1" and a "history" array with the same keys the upload
 * sends (cwareid, videoid, nextBegineTime, updateTime, cwareUrl), plus cwID, eduSubjectID and the
 * names when present. This request follows a successful history upload, so the local rows are
 * marked synced, and each record answered is kept as a synced local play record, where the last
 * learned lecture is read. Returns null, with the reason in the message, for an empty or failed
 * reply.
 */
public class NextBeginTimeParser extends CacheParser<LastPosition> {

    @Override
    public List<LastPosition> parse(BuildResponse<LastPosition> response, String data) {
        if (TextUtils.isEmpty(data)) {
            response.setMessage("获取听课记录失败");
            return null;
        }
        try {
            JSONObject object = new JSONObject(data);
            if (!"1".equals(object.optString("code"))) {
                String msg = object.optString("msg");
                response.setMessage(TextUtils.isEmpty(msg) ? "获取听课记录失败" : msg);
                return null;
            }
            LastPositionDao.markAllSynced();
            List<LastPosition> positions = new ArrayList<>();
            JSONArray array = object.optJSONArray("history");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.optJSONObject(i);
                    if (item == null) {
                        continue;
                    }
                    LastPosition position = new LastPosition();
                    position.setBuy(true);
                    position.setUid(SessionFacade.getOrgName());
                    position.setCwareID(item.optString("cwareid"));
                    position.setCwID(item.optString("cwID"));
                    position.setVideoID(item.optString("videoid"));
                    position.setNextBegineTime(item.optInt("nextBegineTime"));
                    position.setUpdateTime(item.optString("updateTime"));
                    position.setRecordDate(item.optString("updateTime"));
                    position.setCwareUrl(item.optString("cwareUrl"));
                    position.setEduSubjectID(item.optString("eduSubjectID"));
                    position.setCwareName(item.optString("cwareName"));
                    position.setVideoName(item.optString("videoName"));
                    position.setCwareImg(item.optString("cwareImg"));
                    position.setSynstatus("1");
                    positions.add(position);
                    RecordDBManager.getInstance().savePlayRecord(new PlayRecordKeyItem(position.getUid(),
                            position.getVideoID(), position.getCwareID(), position.getUpdateTime(),
                            String.valueOf(position.getNextBegineTime()), position.getCwareUrl(), "1",
                            position.getEduSubjectID(), position.getVideoName(), position.getCwareName(),
                            position.getCwID()));
                }
            }
            return positions;
        } catch (Exception e) {
            e.printStackTrace();
            response.setMessage("获取听课记录失败");
            return null;
        }
    }
}

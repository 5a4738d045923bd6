/*
 * Parses the report-reason JSON into ReasonType items when the code is "1". It returns null when
 * the code differs, the list is absent or empty, or the JSON is malformed.
 */
package question.parser;

import app.feedback.entity.ReasonType;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.provider.request.CacheParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 举报原因列表解析类
 */

public class ReportReasonParser extends CacheParser {

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public List parse(BuildResponse response, String result) {
        List<ReasonType> reportList = null;
        try {
            JSONObject jObject = new JSONObject(result);
            String code = jObject.optString("code");
            // This is a string comparison; optString maps a numeric 1 to "1", so either form is
            // accepted.
            if ("1".equals(code)) {
                JSONArray jsonArray = jObject
                        .optJSONArray("reportReasonList");
                if (jsonArray != null && jsonArray.length() > 0) {
                    reportList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.optJSONObject(i);
                        ReasonType item = new ReasonType();
                        item.setReasonContent(object
                                .optString("reasonContent"));
                        item.setReasonTypeID(object
                                .optString("reasonTypeID"));
                        // sequence defaults to 0 when missing. Items keep the array's order, and
                        // no sorting by sequence is done here.
                        item.setSequence(object.optInt("sequence"));
                        reportList.add(item);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return reportList;
    }

}

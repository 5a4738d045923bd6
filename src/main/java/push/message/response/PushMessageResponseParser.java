/*
 * Parses a push message list response, turning each entry of pushMsgList into a PushMessage,
 * saving it through PushMessageStore and returning the list. Only a code of "1" yields messages.
 * Any other code, non-JSON text or a JSON error returns whatever was collected so far, which may
 * be empty.
 */
package push.message.response;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.log.Logger;
import com.obdera.framework.provider.request.CacheParser;

import push.message.center.store.PushMessageStore;
import push.message.model.PushMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageResponseParser<S> extends CacheParser<S>
{ 
	@Override
	public List<S> parse(BuildResponse<S> request, String invokeItem)
	{
        Logger.debug("request",invokeItem);
		List<S>  infoList = new ArrayList<S>();
		try {
			JSONObject rootJobject = new JSONObject(invokeItem);
			String code = rootJobject.optString("code");
			if ("1".equals(code)){
				// getJSONArray throws when pushMsgList is missing or is not an array, and the
				// catch then returns an empty result.
				JSONArray jArray = rootJobject.getJSONArray("pushMsgList");
                if(jArray!=null&&jArray.length()>0) {
                    for (int j = 0; j < jArray.length(); j++) {
                        JSONObject jobject = jArray.getJSONObject(j);
                        PushMessage info = new PushMessage();
                        info.setUid(jobject.optString("uid"));
                        info.setAction(jobject.optString("action"));
                        info.setMsg(jobject.optString("msg"));
                        info.setUrl(jobject.optString("url"));
                        info.setPushID(jobject.optString("pushID"));
                        info.setPushTitle(jobject.optString("pushTitle"));
                        info.setPushContent(jobject.optString("pushContent"));
                        info.setPushDate(jobject.optString("pushDate"));
                        info.setPushCategory(jobject.optString("pushCategory"));
                        info.setCategoryName(jobject.optString("categoryName"));
                        info.setPushStyle(jobject.optString("pushStyle"));
                        info.setPublisher(jobject.optString("publisher"));
                        info.setIsRead(0);
                        // Each message is saved before it is added, so an error on a later entry
                        // leaves the earlier ones both saved and returned.
                        PushMessageStore.save(info);
                        // Unchecked cast; the caller's S must accept PushMessage.
                        infoList.add((S) info);
                    }
                }


			}


		} catch (JSONException e) {
			e.printStackTrace();
		}
		return infoList;
	}

}

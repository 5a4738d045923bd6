package com.obdera.accmobile.taxrule.utils;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.tax.api.ApiType;
import com.obdera.accmobile.tax.api.TaxRequestHelper;
import com.obdera.accmobile.tax.db.LawDao;
import com.obdera.accmobile.tax.request2.CollectRequest;
import com.obdera.accmobile.taxrule.entity.gsonbean.LawEntity;
import com.obdera.framework.log.Logger;
import com.obdera.framework.provider.NetProvider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Favourite laws on the server: adding or removing one, and reading the user's favourites back
 * into the local store.
 */
public class CollectUtils {

    private static final String TAG = "CollectUtils";

    private CollectUtils() {
    }

    /**
     * Sends a collect request for the law: op "1" adds it to the favourites, "2" removes it. The
     * callback gets the result.
     */
    public static void collect(String lawId, String op, CollectRequest.CollectCallback callback) {
        ApiType type = ApiType.TAX_COLLECT;
        type.addParam("op", op);
        type.addParam("newsIds", lawId);
        CollectRequest request = new CollectRequest(new TaxRequestHelper().getUrl(type));
        request.setCallback(callback);
        request.execute();
    }

    /**
     * Reads the signed-in user's favourites from the server and stores them as the local
     * favourite laws. Nothing is asked for a guest.
     */
    public static void refreshCollects() {
        if (!SessionFacade.isSignedIn()) {
            return;
        }
        new FavouriteListRequest(new TaxRequestHelper().getUrl(ApiType.TAX_GET_FAVOURITE)).execute();
    }

    private static class FavouriteListRequest extends NetProvider {

        FavouriteListRequest(String url) {
            super(0, url, null);
        }

        @Override
        public void onError(String errorMsg) {
            Logger.error(TAG, errorMsg);
        }

        @Override
        public void onSuccess(String json) {
            try {
                JSONObject object = new JSONObject(json);
                if (object.optInt("code") != 1) {
                    return;
                }
                JSONArray array = object.optJSONArray("list");
                if (array == null) {
                    return;
                }
                for (int i = 0; i < array.length(); i++) {
                    JSONObject lawObject = array.getJSONObject(i);
                    LawEntity law = new LawEntity();
                    law.setId(lawObject.optString("id"));
                    law.setArea(lawObject.optString("area"));
                    law.setBbdate(lawObject.optString("bbdate"));
                    law.setFilepath(lawObject.optString("filepath"));
                    law.setName(lawObject.optString("name"));
                    law.setNewuser(lawObject.optString("newuser"));
                    law.setPiwen(lawObject.optString("piwen"));
                    law.setSort(lawObject.optString("sort"));
                    law.setSx(lawObject.optString("sx"));
                    law.setSxdate(lawObject.optString("sxdate"));
                    law.setTitle(lawObject.optString("title"));
                    law.setType(lawObject.optString("type"));
                    law.setUptime(lawObject.optString("uptime"));
                    law.setWenhao(lawObject.optString("wenhao"));
                    law.setZxdate(lawObject.optString("zxdate"));
                    // Stored under kind "1", as the detail screen stores a law it collects.
                    LawDao.saveCollect(law, "1");
                }
            } catch (JSONException e) {
                Logger.error(TAG, e.toString());
            }
        }
    }
}

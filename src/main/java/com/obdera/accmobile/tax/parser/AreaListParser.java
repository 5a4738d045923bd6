/*
 * Turns a JSON response into a list of AreaEntity objects, returned through the raw list as the
 * caller's S. parse returns null when the code field is not 1 or when the JSON is malformed or an
 * entry lacks id, name or ename.
 */
package com.obdera.accmobile.tax.parser;

import com.obdera.accmobile.taxrule.entity.AreaEntity;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.provider.request.CacheParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AreaListParser<S> extends CacheParser<S> {

    @Override
    public List<S> parse(BuildResponse<S> mBuild, String result) {

        List list = null;

        try {
            JSONObject jsonObject = new JSONObject(result);
            list = parseAreas(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }


    public List<AreaEntity> parseAreas(JSONObject jsonObject) throws JSONException {

        // A non-numeric code throws NumberFormatException, which parse does not catch, so it
        // reaches the caller.
        int code1 = Integer.parseInt(jsonObject.getString("code"));
        if (code1 != 1) {
            return null;
        }

        JSONArray arrayobj = jsonObject.getJSONArray("list");
        // An empty list array yields an empty list, not null.
        List<AreaEntity> list = new ArrayList<>();
        for (int i = 0; i < arrayobj.length(); i++) {
            JSONObject jo = arrayobj.getJSONObject(i);
            AreaEntity areaEntity = new AreaEntity();
            int id = jo.getInt("id");
            String name = jo.getString("name");
            String enName = jo.getString("ename");
            areaEntity.setAreaid(id);
            areaEntity.setName(name);
            areaEntity.setEnname(enName);

            list.add(areaEntity);
        }

        return list;
    }
}

/*
 * Converts a JSON response into LawEntity objects. parse first stores the raw response in the
 * cache under the request's disID parameter, then parses; parseLaws does the same parsing without
 * caching and returns the list typed as LawEntity. Both return null when code is not 1 and keep
 * whatever was built when a JSON error stops them.
 */
package com.obdera.accmobile.tax.parser;

import com.obdera.accmobile.cache.key.CacheKeys;
import com.obdera.accmobile.taxrule.entity.gsonbean.LawEntity;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.provider.request.CacheParser;
import com.obdera.framework.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LawListParser<S> extends CacheParser<S> {


    @Override
    public List<S> parse(BuildResponse<S> mBuild, String jsString) {

        // Caching happens before parsing, so a response with a failing code or bad JSON is still
        // saved whenever disID is non-empty.
        if(mBuild != null) {
            Map<String,String> req = mBuild.getRequest().getMap();
            String disId = req.get("disID");
            if(!StringUtils.isEmpty(disId)){
                CacheKeys.saveToCache(disId,jsString);
            }
        }

        List list = null;
        try {

            JSONObject jsonObject = new JSONObject(jsString);
            // A non-numeric code throws NumberFormatException, which escapes the JSONException
            // handler below.
            int code1 = Integer.parseInt(jsonObject.getString("code"));
            if (code1 != 1) return null;
            JSONArray arrayobj = jsonObject.getJSONArray("list");
            // Once the list exists, an exception from a later entry leaves the entries before it
            // in the returned list; before this point the result stays null.
            list = new ArrayList<LawEntity>();
            for (int i = 0; i < arrayobj.length(); i++) {
                JSONObject jo = arrayobj.getJSONObject(i);
                LawEntity newLaw = new LawEntity();
                // optString returns an empty string for an absent key, so missing fields never
                // abort the entry.
                String area = jo.optString("area");
                String bbdate = jo.optString("bbdate");
                String filepath = jo.optString("filepath");
                String id = jo.optString("id");
                String name = jo.optString("name");
                String newuser = jo.optString("newuser");
                String piwen = jo.optString("piwen");
                String sort = jo.optString("sort");
                String sx = jo.optString("sx");
                String sxdate = jo.optString("sxdate");
                String title = jo.optString("title");
                String type = jo.optString("type");
                String uptime = jo.optString("uptime");
                String wenhao = jo.optString("wenhao");
                String zxdate = jo.optString("zxdate");
                newLaw.setArea(area);
                newLaw.setBbdate(bbdate);
                newLaw.setFilepath(filepath);
                newLaw.setId(id);
                newLaw.setName(name);
                newLaw.setNewuser(newuser);
                newLaw.setPiwen(piwen);
                newLaw.setSort(sort);
                newLaw.setSx(sx);
                newLaw.setSxdate(sxdate);
                newLaw.setTitle(title);
                newLaw.setType(type);
                newLaw.setUptime(uptime);
                newLaw.setWenhao(wenhao);
                newLaw.setZxdate(zxdate);
                // Unchecked cast; a mismatched S only fails where the caller reads the element.
                list.add((S) newLaw);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }


    /**
     * Same parsing as parse but with no cache write and no response object, for callers that hold
     * the JSON text directly.
     */
    public List<LawEntity> parseLaws(String jsString) {

        List list = null;
        try {

            JSONObject jsonObject = new JSONObject(jsString);

            // Code must parse to exactly 1; for example 1 proceeds, 0 returns null and an absent
            // code throws JSONException, which leaves the result null.
            int code1 = Integer.parseInt(jsonObject.getString("code"));
            if (code1 != 1) return null;
            JSONArray arrayobj = jsonObject.getJSONArray("list");
            list = new ArrayList<LawEntity>();
            for (int i = 0; i < arrayobj.length(); i++) {
                JSONObject jo = arrayobj.getJSONObject(i);
                LawEntity newLaw = new LawEntity();
                String area = jo.optString("area");
                String bbdate = jo.optString("bbdate");
                String filepath = jo.optString("filepath");
                String id = jo.optString("id");
                String name = jo.optString("name");
                String newuser = jo.optString("newuser");
                String piwen = jo.optString("piwen");
                String sort = jo.optString("sort");
                String sx = jo.optString("sx");
                String sxdate = jo.optString("sxdate");
                String title = jo.optString("title");
                String type = jo.optString("type");
                String uptime = jo.optString("uptime");
                String wenhao = jo.optString("wenhao");
                String zxdate = jo.optString("zxdate");
                newLaw.setArea(area);
                newLaw.setBbdate(bbdate);
                newLaw.setFilepath(filepath);
                newLaw.setId(id);
                newLaw.setName(name);
                newLaw.setNewuser(newuser);
                newLaw.setPiwen(piwen);
                newLaw.setSort(sort);
                newLaw.setSx(sx);
                newLaw.setSxdate(sxdate);
                newLaw.setTitle(title);
                newLaw.setType(type);
                newLaw.setUptime(uptime);
                newLaw.setWenhao(wenhao);
                newLaw.setZxdate(zxdate);
                list.add(newLaw);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Null when code is not 1 or the text is not valid JSON; otherwise the list, possibly
        // empty or partial.
        return list;

    }
}

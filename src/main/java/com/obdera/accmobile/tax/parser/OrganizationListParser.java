/*
 * Reads a JSON response into LawOrganizationEntity objects holding each entry's id and name,
 * returned through the raw list as the caller's S. parse returns null for malformed JSON, for a
 * code other than the string 1, or when any entry lacks id or name.
 */
package com.obdera.accmobile.tax.parser;

import com.obdera.accmobile.tax.db.LawOrganizationHelper;
import com.obdera.accmobile.taxrule.entity.LawOrganizationEntity;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.provider.request.CacheParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrganizationListParser<S> extends CacheParser<S> {

    private ArrayList<LawOrganizationEntity> parseOrganizations(JSONObject jsonObject) throws JSONException {
        ArrayList<LawOrganizationEntity> organizationList;
        new LawOrganizationHelper();
        String code = jsonObject.getString("code");
        // Compared as text, so the code must be exactly 1; a value such as 01 is rejected here.
        if (!code.equals("1"))
            return null;

        // Created only after the code check, so an empty list array gives an empty list.
        organizationList = new ArrayList<>();
        JSONArray arrayobj = jsonObject.getJSONArray("list");
        for (int i = 0; i < arrayobj.length(); i++) {
            LawOrganizationEntity orgEntity = new LawOrganizationEntity();
            JSONObject org_json = arrayobj.getJSONObject(i);
            orgEntity.setOrgID(org_json.getString("id"));
            orgEntity.setOrgName(org_json.getString("name"));
            organizationList.add(orgEntity);
        }
        return organizationList;
    }


    @Override
    public List<S> parse(BuildResponse<S> mBuild, String result) {
        ArrayList organizationEntities = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            organizationEntities = parseOrganizations(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return organizationEntities;
    }

}

/*
 * Three separate parsers for flat JSON replies. Each returns a list with one bean, or an empty
 * list when the text is not valid JSON. Two fill a PatchBean, one with an activation flag and one
 * with package status, and the third fills a PlanneBean with a date type. The type parameter S is
 * not used by any of them, and absent keys become empty strings or 0 through the opt getters.
 */
package com.obdera.accmobile.core.net.parser;

import com.obdera.accmobile.app.entity.PatchBean;
import com.obdera.accmobile.app.entity.PlanneBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PatchParser<S> {
	public List<PatchBean> parsePatchActivation(String json) {
		List<PatchBean> patchBeans = new ArrayList<PatchBean>();
		try {
			JSONObject jsonObject = new JSONObject(json);
			// The activation flag is kept as the raw string, with no conversion to a boolean.
			String code=jsonObject.optString("code");
			String isPatchActivation=jsonObject.optString("isPatchActivation");
			String msg=jsonObject.optString("msg");
			PatchBean patchBean= new PatchBean();
			patchBean.setCode(code);
			patchBean.setMsg(msg);
			patchBean.setIsPatchActivation(isPatchActivation);
			patchBeans.add(patchBean);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return patchBeans;
	}

	public List<PatchBean> parsePatchStatus(String json) {
		List<PatchBean> patchBeans = new ArrayList<PatchBean>();
		try {
			JSONObject jsonObject = new JSONObject(json);
			int packageID=jsonObject.optInt("packageID");
			String code=jsonObject.optString("code");
			int status=jsonObject.optInt("status");
			PatchBean patchBean= new PatchBean();
			patchBean.setCode(code);
			patchBean.setPackageID(packageID);
			// Any nonzero status maps to true, including negative values; a missing "status" reads
			// as 0 and so maps to false.
			if (status==0) {
				patchBean.setStatus(false);	
			}else {
				patchBean.setStatus(true);
			}
			patchBeans.add(patchBean);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return patchBeans;
	
	}

	public List<PlanneBean> parseDateType(String json) {
		List<PlanneBean> planneBeans = new ArrayList<PlanneBean>();
		try {
			JSONObject jsonObject = new JSONObject(json);
			String code=jsonObject.optString("code");
			String dateType=jsonObject.optString("dateType");
			String msg=jsonObject.optString("msg");
			PlanneBean planneBean= new PlanneBean();
			planneBean.setCode(code);
			planneBean.setDateType(dateType);
			planneBean.setMsg(msg);
			planneBeans.add(planneBean);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return planneBeans;
	}
}

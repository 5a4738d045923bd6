package com.obdera.accmobile.course.request.subject;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.coursenew.entity.AgreementBean;
import com.obdera.accmobile.lesson.db.AgreementDbService;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.provider.request.CacheParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses the course agreement reply (code, flag, url, msg) into a one-item list and caches it for
 * the subject of the request. Returns null for an empty or unreadable reply.
 */
public class AgreementInfoParser<S> extends CacheParser<AgreementBean> {

    @Override
    public List<AgreementBean> parse(BuildResponse<AgreementBean> response, String data) {
        if (TextUtils.isEmpty(data)) {
            response.setMessage("获取协议信息失败");
            return null;
        }
        try {
            AgreementBean agreement = new Gson().fromJson(data, AgreementBean.class);
            if (agreement == null) {
                response.setMessage("获取协议信息失败");
                return null;
            }
            if ("1".equals(agreement.getCode()) && baseType != null && baseType.getMap() != null) {
                AgreementDbService.saveAgreement(SessionFacade.getOrgName(), baseType.getMap().get("eduSubjectID"), agreement);
            }
            List<AgreementBean> list = new ArrayList<>();
            list.add(agreement);
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            response.setMessage("获取协议信息失败");
            return null;
        }
    }
}

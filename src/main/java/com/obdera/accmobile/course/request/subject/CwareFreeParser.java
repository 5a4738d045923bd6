package com.obdera.accmobile.course.request.subject;

import android.text.TextUtils;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.handout.CwareDataProvider;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.provider.request.CacheParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Parses the free-courseware reply, in the same form as the bought one (see CwareParser). The
 * request is keyed by course, so the list is cached per subject named in each item.
 */
public class CwareFreeParser extends CacheParser<Cware> {

    @Override
    public List<Cware> parse(BuildResponse<Cware> response, String data) {
        List<Cware> cwares = CwareParser.parseCwares(response, data);
        if (cwares != null) {
            Map<String, List<Cware>> bySubject = new LinkedHashMap<>();
            for (Cware cware : cwares) {
                String subjectId = cware.getEduSubjectID();
                if (TextUtils.isEmpty(subjectId)) {
                    continue;
                }
                List<Cware> list = bySubject.get(subjectId);
                if (list == null) {
                    list = new ArrayList<>();
                    bySubject.put(subjectId, list);
                }
                list.add(cware);
            }
            for (Map.Entry<String, List<Cware>> entry : bySubject.entrySet()) {
                CwareDataProvider.saveFreeCwares(entry.getKey(), SessionFacade.getOrgName(), entry.getValue());
            }
        }
        return cwares;
    }
}

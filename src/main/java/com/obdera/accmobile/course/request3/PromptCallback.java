package com.obdera.accmobile.course.request3;

import com.obdera.accmobile.cache.db.prompt.PromptCache;
import com.obdera.accmobile.course.entity.gsonbean.EdusubjectPrompt;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.callback.IGsonProcess;

import java.util.List;

/**
 * 科目提醒信息回调: keeps the subject's tip in PromptCache (dropping it when the server has none)
 * and hands the reply on.
 */
final class PromptCallback implements DataCallback {
    private final String eduSubjectId;
    private final IGsonProcess<EdusubjectPrompt> process;

    PromptCallback(String eduSubjectId, IGsonProcess<EdusubjectPrompt> process) {
        this.eduSubjectId = eduSubjectId;
        this.process = process;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        List data = response == null ? null : response.getData();
        if (data == null || data.isEmpty() || !(data.get(0) instanceof EdusubjectPrompt)
                || ((EdusubjectPrompt) data.get(0)).getCode() != 1) {
            if (process != null) {
                process.processFailure(response == null ? null : response.getMessage());
            }
            return;
        }
        EdusubjectPrompt prompt = (EdusubjectPrompt) data.get(0);
        if (prompt.getPromptMap() == null) {
            PromptCache.clearPrompt(eduSubjectId);
        } else {
            PromptCache.updatePrompt(eduSubjectId, prompt.getPromptMap());
        }
        if (process != null) {
            process.process(prompt);
        }
    }
}

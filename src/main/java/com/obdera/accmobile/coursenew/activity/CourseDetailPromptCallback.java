/*
 * Decides whether the course detail tip banner is shown by comparing the server prompt with the
 * one cached per subject in PromptCache. A missing response, empty data, a null first item or an
 * absent tips container defers to showPromptIfNeeded, as does any prompt code other than 1. A null
 * prompt map clears the cache and empties the container.
 */
package com.obdera.accmobile.coursenew.activity;

import com.obdera.accmobile.cache.db.prompt.PromptCache;
import com.obdera.accmobile.course.entity.gsonbean.EdusubjectPrompt;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.StringUtils;

class CourseDetailPromptCallback implements DataCallback {
    final CourseDetailActivity activity;

    CourseDetailPromptCallback(CourseDetailActivity activity) { this.activity = activity; }

    @Override
    public void buildDataCallBack(BuildResponse buildResponse) {
        if (buildResponse == null
                || buildResponse.getData() == null
                || buildResponse.getData().size() <= 0
                || buildResponse.getData().get(0) == null
                || activity.tipsContainer == null) {
            activity.showPromptIfNeeded();
            return;
        }
        EdusubjectPrompt prompt = (EdusubjectPrompt) buildResponse.getData().get(0);
        if (prompt.getCode() != 1) {
            activity.showPromptIfNeeded();
        } else if (prompt.getPromptMap() == null) {
            PromptCache.clearPrompt(activity.subject.getEduSubjectID());
            activity.tipsContainer.removeAllViews();
        } else {
            EdusubjectPrompt.PromptMapBean cachePrompt = PromptCache.getPrompt(activity.subject.getEduSubjectID());
            // With no cached prompt or an empty cached ID, the server prompt is shown and stored.
            if (null == cachePrompt || !StringUtils.isNotEmpty(cachePrompt.getID())) {
                activity.showCourseTips(prompt.getPromptMap());
                PromptCache.putPrompt(activity.subject.getEduSubjectID(), prompt.getPromptMap());
            } else {
                if (cachePrompt.getID() != null && cachePrompt.getID().equals(prompt.getPromptMap().getID())) {
                    // Same prompt ID: a close time of 0 shows the cached prompt at once; otherwise
                    // it returns only after againDisplayTime hours. Example: closed 5 hours ago
                    // with againDisplayTime 4 gives interval 5 and shows it; integer division
                    // counts 3 h 59 min as 3.
                    if (cachePrompt.getCloseTime() == 0) {
                        activity.showCourseTips(cachePrompt);
                    } else {
                        long interval = (System.currentTimeMillis() - cachePrompt.getCloseTime()) / (1000L * 60 * 60);
                        if (interval >= cachePrompt.getAgainDisplayTime()) {
                            activity.showCourseTips(cachePrompt);
                        }
                    }
                } else {
                    // A different ID shows the new prompt and replaces the cached one through
                    // updatePrompt.
                    activity.showCourseTips(prompt.getPromptMap());
                    PromptCache.updatePrompt(activity.subject.getEduSubjectID(), prompt.getPromptMap());
                }
            }
        }
    }
}

/*
 * Declares one callback that receives the loaded list of ClassBean entries.
 */
package com.obdera.accmobile.view.callback;

import com.obdera.accmobile.notice.entity.ClassBean;

import java.util.List;

public interface ClassSelectCallback {
    void onClassListLoaded(List<ClassBean> classes);
}

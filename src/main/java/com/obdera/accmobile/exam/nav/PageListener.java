/*
 * Callbacks for a page opening and closing, keyed by class code and subject id.
 */
package com.obdera.accmobile.exam.nav;

public interface PageListener {

    void onPageOpen(String classCode, int eduSubjectId);

    void onPageClose(String classCode, int eduSubjectId);

}

/*
 * Callback that receives an HTML string once it is ready.
 */
package com.obdera.classroom.cdelplayer.paper;

public interface PaperContentCallback {
    void onHtmlReady(String html);
}

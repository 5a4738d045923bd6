/*
 * Callbacks fired when the user picks standard or high definition.
 */
package com.obdera.briderix.base.video.dialog;

public interface DefinitionListener {
    void onSdSelected();
    void onHdSelected();
}

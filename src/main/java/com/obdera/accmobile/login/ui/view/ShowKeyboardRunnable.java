/*
 * Asks the input method manager to open the soft keyboard for the code field, with no extra flags.
 */
package com.obdera.accmobile.login.ui.view;

class ShowKeyboardRunnable implements Runnable {
    final VerificationLayoutView layout;

    ShowKeyboardRunnable(VerificationLayoutView layout) {
        this.layout = layout;
    }

    public void run() {
        layout.inputManager.showSoftInput(layout.codeInput, 0);
    }
}

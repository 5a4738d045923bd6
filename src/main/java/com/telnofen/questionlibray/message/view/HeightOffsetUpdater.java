/*
 * Posted after a clipped measure, this records how much taller the container is than its content
 * text, which the animation uses to size the text.
 */
package com.telnofen.questionlibray.message.view;

class HeightOffsetUpdater implements Runnable {
    final ExpandTextView expandTextView;

    HeightOffsetUpdater(ExpandTextView expandTextView) {
        this.expandTextView = expandTextView;
    }

    @Override
    public void run() {
        expandTextView.heightOffset = expandTextView.getHeight() - expandTextView.contentView.getHeight();
    }
}

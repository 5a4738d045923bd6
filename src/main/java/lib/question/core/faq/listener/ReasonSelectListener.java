package lib.question.core.faq.listener;

import app.feedback.entity.ReasonType;

/**
 * Told when a report reason is ticked or unticked in the reason list.
 */
public interface ReasonSelectListener {

    void onReasonSelected(ReasonType reason);

    void onReasonUnselected(ReasonType reason);

    /**
     * Same as onReasonSelected, under the name the reason list calls.
     */
    default void onSelected(ReasonType reason) {
        onReasonSelected(reason);
    }

    /**
     * Same as onReasonUnselected, under the name the reason list calls.
     */
    default void onDeselected(ReasonType reason) {
        onReasonUnselected(reason);
    }
}

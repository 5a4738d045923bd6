package app.answer.upload;

/**
 * What the asker and the answerers may still do, by a question's accept flag ("ansAcceptFlag"):
 * "1" and "2" while it waits for answers, "3" once it has answers, "4" once an answer was
 * accepted, "5" when it expired.
 */
public final class AnswerRules {

    private AnswerRules() {
    }

    /**
     * True when the question has answers (flag "3" or "4"), so the asker can pick one.
     */
    public static boolean isQuestionSolved(String state) {
        return "3".equals(state) || "4".equals(state);
    }

    /**
     * True while no answer was accepted and the question has not expired, so an answerer may add
     * to an answer.
     */
    public static boolean isModifiable(String state) {
        return isOpen(state);
    }

    /**
     * True while no answer was accepted and the question has not expired, so the asker may add
     * to the question.
     */
    public static boolean canAddMore(String state) {
        return isOpen(state);
    }

    private static boolean isOpen(String state) {
        return "1".equals(state) || "2".equals(state) || "3".equals(state);
    }
}

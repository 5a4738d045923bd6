package app.question.core.home.util;

import com.telnofen.questionlibray.phone.entity.NewQuestionAndExpert;

import java.util.List;

import app.question.view.ListUtils;

/**
 * Finds the experts and topics of a fresh list that were not among those stored last time.
 */
public final class ItemFilter {

    private ItemFilter() {
    }

    /**
     * The experts of fresh that are not in stored; fresh itself when either list is empty.
     */
    public static List<NewQuestionAndExpert.NewExpert> filterExperts(List<NewQuestionAndExpert.NewExpert> stored,
                                                                     List<NewQuestionAndExpert.NewExpert> fresh) {
        return ListUtils.excludeExperts(stored, fresh);
    }

    /**
     * The topics of fresh that are not in stored; fresh itself when either list is empty.
     */
    public static List<NewQuestionAndExpert.NewTopic> filterTopics(List<NewQuestionAndExpert.NewTopic> stored,
                                                                   List<NewQuestionAndExpert.NewTopic> fresh) {
        return ListUtils.excludeTopics(stored, fresh);
    }
}

/*
 * List helpers for comparing and filtering lists by equals, mainly to drop NewExpert or NewTopic
 * items already in another list. The emptiness and size helpers delegate to ListUtil.
 */
package app.question.view;

import com.obdera.framework.util.ListUtil;
import com.telnofen.questionlibray.phone.entity.NewQuestionAndExpert;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ListUtils {

    /**
     * 两个数组的交集
     */
    public static <T> List<T> intersect(List<T> list1, List<T> list2) {
        // Compares every pair, so the cost is size1 × size2. An item is added once per match, so
        // [a] against [a, a] gives [a, a].
        List<T> list = new ArrayList<T>();
        for (int i = 0; i < list1.size(); i++) {
            for (int j = 0; j < list2.size(); j++) {
                if (list1.get(i).equals(list2.get(j))) {
                    list.add(list1.get(i));
                }
            }
        }
        return list;
    }


    public static List<NewQuestionAndExpert.NewExpert> excludeExperts(List<NewQuestionAndExpert.NewExpert> list1, List<NewQuestionAndExpert.NewExpert> list2) {
        if (list1 == null || list1.size() == 0 || list2 == null || list2.size() == 0) {
            // When either list is null or empty, list2 itself is returned rather than a copy.
            return list2;
        }

        // Works on a copy so list2 is not changed. removeAll then drops every element equal to one
        // found in list1. For list1 [x] and list2 [x, y, x], the result is [y].
        List<NewQuestionAndExpert.NewExpert> temp = new ArrayList<NewQuestionAndExpert.NewExpert>(list2);
        //从大list中删除相同的小元素
        temp.removeAll(intersect(list1, temp));
        return temp;
    }


    public static  List<NewQuestionAndExpert.NewTopic> excludeTopics(List<NewQuestionAndExpert.NewTopic> list1, List<NewQuestionAndExpert.NewTopic> list2) {
        if (list1 == null || list1.size() == 0 || list2 == null || list2.size() == 0) {
            return list2;
        }

        // Same copy-and-remove steps as excludeExperts, applied to topics.
        List<NewQuestionAndExpert.NewTopic> temp = new ArrayList<NewQuestionAndExpert.NewTopic>(list2);
        //从大list中删除相同的小元素
        temp.removeAll(intersect(list1, temp));
        return temp;
    }

    /** True when the collection is null or has no elements. */
    public static boolean isEmpty(Collection<?> collection) {
        return ListUtil.isEmpty(collection);
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !ListUtil.isEmpty(collection);
    }

    /** The number of elements, 0 for null. */
    public static int size(Collection<?> collection) {
        return ListUtil.size(collection);
    }
}

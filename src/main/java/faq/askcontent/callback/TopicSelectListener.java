package faq.askcontent.callback;

/**
 * 用来处理话题选择之后的回调
 *
 */
public interface TopicSelectListener<T> {
    /**
     * 选择了某项之后的回调
     *
     * @param item 选择项
     */
    void onItemClick(T item);

    /**
     * Same as onItemClick, under the name some callers use.
     */
    default void onSelect(T item) {
        onItemClick(item);
    }
}

package question.mine.listener;

/**
 * Follow and unfollow actions on a row of the "my attention" lists (people or topics).
 */
public interface RequestType {

    /** The row at position was followed. */
    void onAddAttention(int position);

    /** The row at position was unfollowed. */
    void onCancelAttention(int position);
}

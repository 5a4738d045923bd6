/*
 * Callbacks reporting that the row at a given position was selected or deleted.
 */
package base.adapter;

public interface RequestType {
    void onItemSelected(int position);
    void onItemDeleted(int position);
}

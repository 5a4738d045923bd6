package app.common.listener;

/**
 * Told when a list row is tapped, with the row's view and position.
 */
public interface OnItemViewClickListener extends com.github.jdsjlzx.interfaces.OnItemClickListener {
}

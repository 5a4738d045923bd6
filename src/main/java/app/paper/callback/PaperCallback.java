/*
 * Receives either the loaded list of timed paper sections or a PaperException.
 */
package app.paper.callback;

import app.paper.PaperException;
import app.paper.model.TimeNode;

import java.util.List;

public interface PaperCallback {

    void onTimeListLoaded(List<TimeNode> timesList);

    void onError(PaperException error);
}

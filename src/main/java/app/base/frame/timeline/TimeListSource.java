package app.base.frame.timeline;

/**
 * A source of a lecture's time points (the moments of the video each part of the lecture notes
 * belongs to).
 */
public interface TimeListSource {
}

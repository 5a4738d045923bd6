package app.player.system;

/**
 * A player that knows how much of its stream is buffered.
 */
public interface BufferedPlayer {

    /** Buffered part of the stream, in percent 0..100. */
    float getBufferedPercent();
}

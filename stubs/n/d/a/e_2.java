package n.d.a;

/**
 * Stand-in for Piwik's Tracker (under the name the app's code uses): the tracker events are sent
 * to. Nothing is sent.
 */
public class e_2 {
}

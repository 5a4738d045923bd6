/* Stand-in for the big-data analysis SDK (lib.edu.analysis): the kind of client reporting. */
package lib.edu.analysis.model;

public enum ClientType {
    ANDROID_MOBILE
}

/* Stand-in for the big-data analysis SDK (lib.edu.analysis): it keeps what it is given and sends nothing. */
package lib.edu.analysis;

import android.content.Context;

import lib.edu.analysis.model.AnalysisSite;
import lib.edu.analysis.model.ClientType;

public class BigDataSubmitter {

    private static AnalysisSite site;
    private static ClientType clientType;
    private static boolean enabled;

    public static void submit(Context context, AnalysisSite analysisSite, ClientType type) {
        site = analysisSite;
        clientType = type;
    }

    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    /** Nothing is queued here, so there is nothing to send. */
    public static void flush() {
    }
}

package pay;

import com.obdera.accmobile.R;

/**
 * Raw resource ids of the payment flow, taken from the app's R.
 */
public final class RawResources {
    /** The UnionPay plugin package offered for install when the phone has none. */
    public static final int uppay_plugin = R.raw.uppay_plugin;

    private RawResources() {
    }
}

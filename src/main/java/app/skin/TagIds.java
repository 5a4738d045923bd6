package app.skin;

import com.obdera.accmobile.R;

/**
 * View tag keys of the skin engine, taken from the app's R (a tag key must be a resource id).
 */
public final class TagIds {
    /** The skin attributes of a view. */
    public static final int tag_skin_attr = R.id.tag_skin_attr;

    private TagIds() {
    }
}

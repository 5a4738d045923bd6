/* Stand-in for Luban (top.zibin.luban): which images are compressed. */
package top.zibin.luban;

/**
 * Whether the image at a path is compressed; one that is not is passed on as it is.
 */
public interface CompressionPredicate {
    boolean apply(String path);
}

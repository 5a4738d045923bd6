/* Stand-in for TakePhoto (com.jph.takephoto): one picked image. */
package com.jph.takephoto.model;

/**
 * A picked or captured image: the file it came as and the compressed file (the same file when
 * it was not compressed).
 */
public class TImage {

    /** Where the image came from. */
    public enum FromType {
        CAMERA, OTHER
    }

    private String originalPath;
    private String compressPath;
    private boolean compressed;
    private final FromType fromType;

    private TImage(String path, FromType fromType) {
        this.originalPath = path;
        this.compressPath = path;
        this.fromType = fromType;
    }

    public static TImage of(String path, FromType fromType) {
        return new TImage(path, fromType);
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public FromType getFromType() {
        return fromType;
    }
}

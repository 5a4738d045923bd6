package com.obdera.framework.util;

/**
 * The shorter name of {@link FileUtils}, kept for the callers that use it.
 */
public class FileUtil extends FileUtils {
}

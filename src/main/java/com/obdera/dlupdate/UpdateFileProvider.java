/*
 * Subclasses the support FileProvider without adding any behaviour, so all file sharing is
 * FileProvider's own.
 */
package com.obdera.dlupdate;

import android.support.v4.content.FileProvider;

public class UpdateFileProvider extends FileProvider {
}

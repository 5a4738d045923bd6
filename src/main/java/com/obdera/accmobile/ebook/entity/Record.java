/*
 * Holds a downloadable record's name, remote and local locations and a size string, which
 * formatSize turns into kilobytes.
 */
package com.obdera.accmobile.ebook.entity;

import com.obdera.framework.util.StringUtils;

import java.io.Serializable;

public class Record implements Serializable {
    public String recordName;
    public String netUrl;
    public String localUrl;
    public String size;

    public long formatSize() {
        if (StringUtils.isNotEmpty(size)) {
            // Integer division rounds down, so "3000" gives 2; a size that is not a number makes
            // Long.valueOf throw NumberFormatException.
            return Long.valueOf(size) / 1024;
        }

        return 0;
    }
}

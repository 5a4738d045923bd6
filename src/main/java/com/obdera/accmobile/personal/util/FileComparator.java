/*
 * Orders files for sorting: sortType 2 compares last-modified times and any other value compares
 * names ignoring case. When ascending is false the result is negated, which reverses the order.
 */
package com.obdera.accmobile.personal.util;

import java.io.File;
import java.util.Comparator;

final class FileComparator implements Comparator<File> {
    final int sortType;
    final boolean ascending;

    FileComparator(int sort, boolean ascending) {
        sortType = sort;
        this.ascending = ascending;
    }

    @Override
    public int compare(File f1, File f2) {
        int n = 0;
        // 2: sort by modification time, otherwise by name
        if (2 == sortType) {
            n = Long.compare(f1.lastModified(), f2.lastModified());
        } else {
            n = f1.getName().compareToIgnoreCase(f2.getName());
        }
        return (ascending ? n : -n);
    }

}

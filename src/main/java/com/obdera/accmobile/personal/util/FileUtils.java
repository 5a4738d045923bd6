/*
 * Two file helpers: getFileType maps a path to a numeric category by its extension text, and
 * listSorted returns a directory's entries ordered by FileComparator.
 */
package com.obdera.accmobile.personal.util;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FileUtils {

    public static int getFileType(String path) {
        int fileType;
        // Matching uses contains, not endsWith, and the checks run in this order, so the first hit
        // wins: "a.zip.txt" gives 1.
        if (path.contains(".db") || path.contains(".zip")) {
            fileType = 1;
        } else if (path.contains(".xml") || path.contains(".txt")) {
            fileType = 2;
        } else if (path.contains(".amr") || path.contains(".mp4")) {
            fileType = 3;
        } else {
            fileType = 0;
        }
        return fileType;
    }

    public static List<File> listSorted(File dir, int sort, boolean ascending) {
        File[] list = dir.listFiles();
        // A missing, unreadable or empty directory gives an empty list, not null.
        if (list == null || list.length < 1)
            return new ArrayList<File>(0);

        // Arrays.asList yields a fixed-size list, so callers can reorder but not add or remove
        // entries.
        List<File> sortedList = Arrays.asList(list);
        Collections.sort(sortedList, new FileComparator(sort, ascending));
        return sortedList;
    }
}

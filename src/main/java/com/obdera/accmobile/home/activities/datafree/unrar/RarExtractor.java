/*
 * Unpacks a RAR archive with junrar into a destination folder one entry at a time, posting start,
 * progress and finish callbacks to the inherited handler so a given listener hears them on that
 * handler's thread, in order. Entries whose resolved path leaves the destination folder are logged
 * and skipped. Any failure after the start callback is printed rather than thrown and still ends
 * with a finish callback, so onFinish alone does not mean every entry was written.
 */
package com.obdera.accmobile.home.activities.datafree.unrar;

import com.obdera.accmobile.analytics.AppLogger2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import com.github.junrar.Archive;
import com.github.junrar.rarfile.FileHeader;

public class RarExtractor extends Extractor {

    @Override
    public void extract(String path, String destDir, String password, ExtractListener listener) {
        File sevenZFile = new File(path);
        // With no destination, the archive's own folder is used, e.g. /sdcard/a.rar extracts into
        // /sdcard/.
        if (destDir == null || "".equals(destDir)) {
            destDir = sevenZFile.getParentFile().getPath();
        }
        // A trailing separator is ensured so entry names can be joined by plain concatenation:
        // /sdcard/out becomes /sdcard/out/.
        char lastChar = destDir.charAt(destDir.length() - 1);
        if (lastChar != '/' && lastChar != '\\') {
            destDir = destDir + File.separator;
        }
        AppLogger2.log(">>>>" + logTag + "unrar file to :" + destDir);

        if (listener != null) {
            handler.post(new StartRunnable(this,listener));
        }
        FileOutputStream outputStream = null;
        Archive archive = null;
        try {
            archive = new Archive(sevenZFile, password);
            String basePath = new File(destDir).getCanonicalPath();
            int total = archive.getFileHeaders().size();
            for (int i = 0; i < archive.getFileHeaders().size(); i++) {
                FileHeader header = (FileHeader) archive.getFileHeaders().get(i);
                String fileName = header.isUnicode() ? header.getFileNameW() : header.getFileNameString();
                // RAR names may use backslashes; e.g. dir\a.txt becomes dir/a.txt before being
                // joined to destDir.
                fileName = fileName.trim().replaceAll("\\\\", "/");
                File target = new File(destDir + fileName);
                AppLogger2.log(">>>>" + logTag + "unrar entry file :" + target.getPath());

                // With basePath /sdcard/out, an entry ../x.txt resolves to /sdcard/x.txt and is
                // skipped.
                if (!isInsideDir(basePath, target)) {
                    AppLogger2.log(">>>>" + logTag + "unrar entry skipped :" + target.getPath());
                } else if (header.isDirectory()) {
                    target.mkdirs();
                } else {
                    File parentFile = target.getParentFile();
                    if (parentFile != null && !parentFile.exists()) {
                        parentFile.mkdirs();
                    }
                    outputStream = new FileOutputStream(target);
                    archive.extractFile(header, outputStream);
                    outputStream.close();
                }
                if (listener != null) {
                    // Progress is posted for every header, skipped ones included, so the count
                    // reaches total when the loop completes.
                    handler.post(new ProgressRunnable(this,listener,i,total));

                }

            }
            archive.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (archive != null) {
                    archive.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (listener != null) {
                handler.post(new FinishRunnable(this,listener));
            }
        }
    }

    /**
     * Compares canonical paths and adds a trailing separator to the base, so /sdcard/out2/x does
     * not pass as inside /sdcard/out; a canonicalisation failure throws and aborts the whole
     * extraction.
     */
    private static boolean isInsideDir(String basePath, File target) throws IOException {
        String targetPath = target.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return targetPath.equals(basePath) || targetPath.startsWith(prefix);
    }
}

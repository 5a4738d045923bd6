/*
 * Unpacks a downloaded book zip into a folder and returns 1 on success or 11 on any failure,
 * including exceptions.
 */
package com.obdera.accmobile.app.download.book;

import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.report.util.EmptyChecker;

import com.obdera.framework.log.Logger;

public class BookZipExtractor {
    public static int extractBookZip(String unzipPath, String zipPath, String key) {
        Logger.debug("main", "下载zip文件路径:" + zipPath + ", 解压文件到:" + unzipPath);
        // 11 is the failure result that callers turn into the unzip error; it is replaced by 1
        // only after a successful unpack.
        int result = 11;
        try {
            boolean isImportSuccess;
            String msg;
            // A non-empty key selects encrypted unpacking; a null or empty key, as passed for the
            // key-less book type, gives plain unpacking.
            if (!EmptyChecker.isEmpty(key)) {
                isImportSuccess = EbookUtils.unzipEncrypted(zipPath, unzipPath, key);
                msg = "key ----------解压完成------- ";
            } else {
                isImportSuccess = EbookUtils.unzipPlain(zipPath, unzipPath);
                msg = "notkey ----------解压完成------- ";
            }
            Logger.info("BookFileDownLoader", msg);
            Logger.debug("main", "----------解压完成-------isImportSuccess:::" + isImportSuccess);
            if (isImportSuccess) {
                // The zip is deleted only after success, so a failed unpack leaves it on disk.
                EbookUtils.deleteFile(zipPath);
                result = 1;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            Logger.info("hasRecordExtracting", "ex = " + e2.getMessage());
        }
        return result;
    }
}

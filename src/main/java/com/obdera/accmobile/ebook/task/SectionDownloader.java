/*
 * A background thread that fetches the content of one book section from the server, stores it as
 * an htm file in the book's folder and queues the section's images for download. run does nothing
 * when the file name is empty or the htm file already exists. Otherwise downloadContent requests
 * the JSON with a signed key, writes fileContext to disk (encrypted in the alternate directory)
 * and scans its img tags. Images go to ActionNoteSyncer under names prefixed with "#", so they
 * download without callbacks. Book id and folders come from static ReadActivity fields, which must
 * be set first.
 */
package com.obdera.accmobile.ebook.task;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.ebook.entity.Section;
import com.obdera.accmobile.ebook.ui.ReadActivity;
import com.obdera.accmobile.ebook.utils.BookPaths;
import com.obdera.accmobile.ebook.utils.Crypto;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.prefs.ApiConfig;
import com.obdera.accmobile.prefs.TimeFormat;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.session.SiteCodeResolver;
import com.obdera.framework.util.StringUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class SectionDownloader extends Thread {
    private boolean useAltDir;// 是否使用替代目录
    private Section section;// 节类
    private String link;// 章节链接
    private String fileName;// 文件名

    /**
     * The file name is the last path segment of the section link, so "a/b/htm/c1.htm" gives
     * "c1.htm". A null link leaves fileName null, and run then returns without downloading.
     */
    public SectionDownloader(boolean useAltDir, Section section) {
        this.useAltDir = useAltDir;
        this.section = section;
        if (section != null) {
            if (section.link != null) {
                this.link = section.link;
                String[] urls = this.link.split("/");
                if (urls != null && urls.length > 0) {
                    this.fileName = urls[urls.length - 1];
                }
            }
        }
    }

    /**
     * 下载节内容
     *
     * @return 节内容
     */
    private String downloadContent() {
        String pieceId;
        // 构造参数
        Map<String, String> map = new HashMap<String, String>();
        String uid = SessionFacade.getOrgName();
        String time = TimeFormat.format(new Date());
        // When the section id equals its chapter id, an empty piece id is both signed and sent.
        if (section.chapterId.equals(section.id)) {
            pieceId = "";
        } else {
            pieceId = section.id;
        }

        // The key is the MD5 of uid, book id, chapter id, piece id, time and sign key joined with
        // no separators. time is computed once, so the signed value and the sent value match.
        String pKey = uid + ReadActivity.bookId + section.chapterId + pieceId + time
                + BookPaths.getSignKey();
        map.put("pkey", Md5Util.md5(pKey));
        map.put("uid", uid);
        map.put("time", time);
        map.put("ebookID", ReadActivity.bookId);
        map.put("chapterID", section.chapterId);
        map.put("sectionID", pieceId);
		String jsonContent = EbookUtils.requestJson(BookPaths.getApiHost()
				+ ApiConfig.SECTION_CONTENT_PATH, map);
        String content = null;
        if (StringUtils.isNotEmpty(jsonContent)) {
            try {
                // 解析json字符串，拿到response
                JSONObject json = new JSONObject(jsonContent);
                // 如果code=1，则从json中解析出content
                if ("1".equals(json.getString("code"))) {
                    content = json.getString("fileContext");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 如果文本不为空且文件不存在，写入文件
        if (StringUtils.isNotEmpty(content)) {

            File file = new File((useAltDir ? ReadActivity.onlineBookDir : ReadActivity.offlineBookDir)
                    + "/" + ReadActivity.bookId + "/htm/"
                    + fileName);
            FileOutputStream out = null;
            try {
                // An existing file is left untouched. The same check in run normally stops the
                // download before this point.
                if (!file.exists()) {
                    File dir = new File((useAltDir ? ReadActivity.onlineBookDir : ReadActivity.offlineBookDir)
                            + "/" + ReadActivity.bookId + "/htm");
                    dir.mkdirs();
                    file.createNewFile();
                    out = new FileOutputStream(file);
                    BufferedOutputStream bos = new BufferedOutputStream(out);
                    // In the alternate directory the text is encrypted with
                    // SiteCodeResolver.defaultSuffix before writing. getBytes uses the platform
                    // default charset.
                    byte[] bytes = (useAltDir ? Crypto.encrypt(content,
                            SiteCodeResolver.defaultSuffix) : content)
                            .getBytes();
                    bos.write(bytes);
                    // 把字符串流写入文件
                    bos.flush();
                    bos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException ignored) {
                    }
                }
                file.delete();
            }

        }
        // 抓取图片
        File imageFileDir = new File((useAltDir ? ReadActivity.onlineBookDir : ReadActivity.offlineBookDir)
                + "/" + ReadActivity.bookId + "/" + "Images");
        if (!imageFileDir.exists()) {
            imageFileDir.mkdirs();
        }
        if (StringUtils.isNotEmpty(content)) {
            Pattern p_image;
            Matcher m_image;
            // Matches each img tag, with the letters in either case, up to its first '>'.
            String regexpImgtag = "(<[I|i][M|m][g|G][^>]*>)";
            p_image = Pattern.compile(regexpImgtag);
            m_image = p_image.matcher(content);
            while (m_image.find()) {
                try {
                    String imgtag = m_image.group(0);
                    // Only sources with a "../" after "src" are handled. The name runs from just
                    // after "../" to the next double quote, so src="../Images/p1.jpg" gives
                    // Images/p1.jpg. A tag with no closing quote throws and is skipped by the
                    // catch.
                    int srcIndex = imgtag.indexOf("src");
                    int srcpIndex = imgtag.indexOf("../", srcIndex);
                    if (srcpIndex < 0) {
                        continue;
                    }
                    int p_quot = imgtag.indexOf("\"", srcpIndex);
                    String imgName = imgtag.substring(srcpIndex + 3, p_quot);

                    // The image folder is chosen by ReadActivity.isBought rather than useAltDir.
                    String bookDir = (ReadActivity.isBought ? ReadActivity.onlineBookDir : ReadActivity.offlineBookDir)
                            + "/" + ReadActivity.bookId;
                    String savePath = bookDir + "/" + imgName;
                    // Skips any name whose canonical path leaves the book folder, such as
                    // ../../x.jpg.
                    if (!isInsideDir(new File(bookDir), new File(savePath))) {
                        continue;
                    }

                    // The download path is the link text before the first "htm" plus the image
                    // name. A link books/b1/htm/c1.htm with Images/p1.jpg gives
                    // books/b1/Images/p1.jpg.
                    String[] links = section.link.split("htm");
                    String filePath = links[0] + imgName;
                    ActionNoteSyncer.getInstance().enqueue("#" + imgName, filePath,
                            savePath);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        return content;
    }

    /**
     * Canonical paths resolve ".." segments. Appending the separator stops a sibling folder such
     * as book12 from matching book1.
     */
    private static boolean isInsideDir(File baseDir, File target) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        return targetPath.startsWith(basePath + File.separator);
    }

    @Override
    public void run() {
        // Locking on the section keeps two downloaders for the same Section object from running at
        // once, so the second one sees the finished file and skips.
        synchronized (section) {
            if (StringUtils.isNotEmpty(fileName)) {
                File file = new File((useAltDir ? ReadActivity.onlineBookDir : ReadActivity.offlineBookDir)
                        + "/" + ReadActivity.bookId + "/htm/" + fileName);
                // 如果cruHTML已经存在，就不用去下载新的了
                if (!file.exists()) {
                    downloadContent();
                }

            } else {
                return;
            }
            // No Runnable was given to this Thread, so Thread.run does nothing here.
            super.run();
        }
    }
}

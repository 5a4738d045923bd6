/*
 * Runs on its own thread to fetch one section's HTML from the course API, save it under the book
 * directory, download the images it points to, and report back to a Handler. The constructor takes
 * the saved file name from the last segment of the section link. run locks on the section, deletes
 * any saved copy and calls fetchHtmlContent, which makes the request, writes the file and fetches
 * the images, in that order. Results go back as message 430 carrying the content, or 431 when the
 * file name or the content is empty. The book directories and book id are read from static fields
 * of ReadActivity, so those must be set before the thread starts.
 */
package com.obdera.accmobile.ebook.task;

import android.os.Handler;
import android.os.Message;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.ebook.entity.Section;
import com.obdera.accmobile.prefs.ApiConfig;
import com.obdera.accmobile.prefs.TimeFormat;
import com.obdera.accmobile.ebook.ui.ReadActivity;
import com.obdera.accmobile.ebook.utils.BookPaths;
import com.obdera.accmobile.ebook.utils.Crypto;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.log.Logger;
import com.obdera.framework.session.SiteCodeResolver;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.PreferenceUtils;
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

/**
 * 获取章节内容的线程
 */
public class HtmlContentTask extends Thread {
    
    /**
     * Receives the 430/431 result messages, which are posted from this worker thread.
     */
    private Handler handler;
    /**
     * Chooses onlineBookDir over offlineBookDir, and also decides whether the content is encrypted
     * before it is written.
     */
    private boolean useSdCard;
    private Section section;
    private String link;
    /**
     * Last path segment of section.link, e.g. "a/b/htm/c1.htm" gives "c1.htm". It stays null when
     * the section or its link is null, and run then reports 431.
     */
    private String fileName;
    
    public HtmlContentTask(Handler handler, boolean useSdCard, Section section) {
        this.handler = handler;
        this.useSdCard = useSdCard;
        this.section = section;
        // 文件名取链接的最后一段
        if (null != section) {
            link = section.link;
            if (null != link) {
                // String.split drops trailing empty strings, so "a/b/" gives "b", and "/" gives an
                // empty array, which the length check below turns into a null file name.
                String[] links = link.split("/");
                if (null != links && links.length > 0) {
                    fileName = links[links.length - 1];
                }
            }
        }
    }
    
    /**
     * 获取章节内容
     */
    private String fetchHtmlContent() {
        // Request parameters. Every value is also part of the pkey signature built below.
        Map<String, String> map = new HashMap<String, String>();
        String uid = SessionFacade.getOrgName();
        String time = TimeFormat.format(new Date());
        // 小节与章节相同时不传小节ID
        String chapterId = section.chapterId;
        String sectionId = section.id;
        // chapterId must not be null here. When it equals the section id, both the signature and
        // the sectionID parameter use "" instead of the id.
        if (section.chapterId.equals(section.id)) {
            sectionId = "";
        }
        // 生成pkey的加密字符串
        String pkey = Md5Util.md5(uid + ReadActivity.bookId + chapterId + sectionId + time
                + BookPaths.getSignSecret());
        map.put("pkey", pkey);
        map.put("uid", uid);
        map.put("time", time);
        map.put("ebookID", ReadActivity.bookId);
        map.put("chapterID", chapterId);
        map.put("sectionID", sectionId);
        // 获取以json字符串形式返回的数据
        String urlString = ConfigManager.getInstance().getValue("courseapi")
                + ApiConfig.chapterContentPath;
        String json = EbookUtils.requestJson(urlString, map);
        // 处理JSON字符串，解析出其中的信息
        String fileContent = null;
        if (StringUtils.isNotEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                String code = jsonObject.getString("code"); // 是否返回成功
                // Only code "1" gives content. Any other code, a missing key or bad JSON leaves
                // fileContent null, so the method returns null and run sends 431.
                if ("1".equals(code)) {
                    fileContent = jsonObject.getString("fileContext"); // 文本内容
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.debug("getFileContent", "ex = " + e.getMessage());
            }
        }
        // 图文混排，是把文章信息（无论是在线观赏还是离线观赏都有的）写入到htm
        // 下，把文章中的图片写入到Images下
        // 将文章的信息写入到htm文件下
        if (StringUtils.isNotEmpty(fileContent)) {
            File file = new File((useSdCard ? ReadActivity.onlineBookDir : ReadActivity.offlineBookDir)
                            + "/" + ReadActivity.bookId + "/htm/" + fileName);
            try {
                // The file is written only if it is absent. run deletes it beforehand, so a normal
                // run always writes a fresh copy.
                if (!file.exists()) {
                    File dir = new File((useSdCard ? ReadActivity.onlineBookDir
                            : ReadActivity.offlineBookDir) + "/" + ReadActivity.bookId + "/htm");
                    dir.mkdirs();
                    file.createNewFile();
                    BufferedOutputStream outputStream = new BufferedOutputStream(
                            new FileOutputStream(file));
                    try {
                        // When useSdCard is set, the content is encrypted with Crypto.encrypt
                        // before being turned into bytes with the platform default charset.
                        // Otherwise the plain HTML is written.
                        byte[] bytes = (useSdCard ? Crypto.encrypt(fileContent, SiteCodeResolver.defaultSuffix) : fileContent).getBytes();
                        outputStream.write(bytes);
                        outputStream.flush();
                    } finally {
                        // The stream is always closed; on failure the partial file is removed below.
                        outputStream.close();
                    }
                }
            } catch (Exception e) {
                // Removing a half-written file matters because a file that already exists is never
                // rewritten by the check above.
                file.delete();
                e.printStackTrace();
            }
        }
        // 将文章中的图片写入到Images文件下
        File imagePath = new File((useSdCard ? ReadActivity.onlineBookDir : ReadActivity.offlineBookDir)
                + "/" + ReadActivity.bookId + "/Images");
        // The Images directory is created even when no content was fetched.
        if (!imagePath.exists()) {
            imagePath.mkdirs();
        }
        if (StringUtils.isNotEmpty(fileContent)) {
            // 写入图片文件
            String regex = "(<[I|i][M|m][g|G][^>]*>)";
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(fileContent);
            while (m.find()) {
                try {
                    // 找到图片地址,并下载
                    String imgStr = m.group(0);
                    // Only image paths written as "../x" are handled; a tag without "../" is
                    // skipped, and one without a closing quote throws and is skipped by the catch.
                    int startImgPath = imgStr.indexOf("../", imgStr.indexOf("src"));
                    if (startImgPath < 0) {
                        continue;
                    }
                    // Example: for <img src="../Images/p1.png">, the search starts at "src", finds
                    // "../", and the text from after it up to the next quote gives
                    // "Images/p1.png".
                    String imgPath = imgStr.substring(startImgPath + 3,
                            imgStr.indexOf("\"", startImgPath));
                    String bookDir = (useSdCard ? ReadActivity.onlineBookDir : ReadActivity.offlineBookDir)
                            + "/"
                            + ReadActivity.bookId;
                    String localPath = bookDir + "/" + imgPath;
                    // Image paths that resolve outside the book directory, e.g.
                    // "Images/../../x.png", are skipped and nothing is downloaded for them.
                    if (!isInsideDir(new File(bookDir), new File(localPath))) {
                        continue;
                    }
                    PreferenceUtils.downloadFile(section.link.split("htm")[0] + imgPath,
                            localPath);
                } catch (Exception e) {
                    // A failed image is only printed, and the loop goes on with the next tag.
                    e.printStackTrace();
                }
            }
        }
        // The content is returned even when writing the file or downloading images failed.
        return fileContent;
    }
    
    /**
     * Canonical paths resolve ".." and symbolic links before the prefix test. Adding the separator
     * stops "/books/1" from counting as a parent of "/books/10". An IOException is thrown to the
     * caller's catch.
     */
    private static boolean isInsideDir(File dir, File target) throws IOException {
        String base = dir.getCanonicalPath();
        String path = target.getCanonicalPath();
        return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }
    
    @Override
    public void run() {
        // Locking on the Section object means two tasks for the same section cannot interleave
        // their delete and write steps. section must not be null.
        synchronized (section) {
            // 若文件名为空
            if (!StringUtils.isNotEmpty(fileName)) {
                handler.sendEmptyMessage(431);
                return;
            }
            // 若目录下已有相关文件
            File file = new File((useSdCard ? ReadActivity.onlineBookDir : ReadActivity.offlineBookDir)
                    + "/" + ReadActivity.bookId + "/htm/" + fileName);
            // Deleting first forces fetchHtmlContent to write a new copy, since it skips files
            // that already exist.
            if (file.exists()) {
                file.delete();
            }
            // 获取内容（注意文件的写入是在该方法中发生的）
            String fileContent = fetchHtmlContent();
            if (StringUtils.isNotEmpty(fileContent)) {
                // 显示文章的信息
                Logger.debug("GetHtmlContentTask", "run--- getFileContent Success");
                Message msg = handler.obtainMessage();
                msg.what = 430;
                msg.obj = fileContent;
                handler.sendMessage(msg);
            } else {
                handler.sendEmptyMessage(431);
            }
            // This thread was built without a Runnable, so Thread.run does nothing here.
            super.run();
        }
    }
    
}

/*
 * Writes a fetched result map to disk and reads it back. saveResults passes each recognised key to
 * a writer: the time list goes to timepoint.xml under the request's download path, and the paper
 * goes to paper.xml in a subfolder named by the video id. The readers take the folder and key as
 * arguments. The writers read the request that saveResults stores, so saveResults must run before
 * them.
 */
package app.paper;

import com.obdera.framework.util.FileUtils;
import com.obdera.framework.util.StreamUtils;
import com.obdera.framework.util.StringUtils;
import app.paper.model.PaperRequest;
import app.paper.model.TimeNode;
import app.support.crypto.CipherUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;
import java.util.Map;

/**
 * 对本地时间点列表,讲义内容进行保存的帮助类
 */
public class PaperFileCache {

    /**
     * Request from the latest saveResults call; savePaper and saveTimeList dereference it, so
     * calling them before saveResults fails.
     */
    private PaperRequest request;

    public void saveResults(Map<String, Object> results, PaperRequest request) throws PaperException {
        this.request = request;
        // Entries are saved in map order, and a PaperException from one writer stops the loop and
        // propagates to the caller.
        for(Map.Entry<String,Object> entry : results.entrySet()){
            String key = entry.getKey();
            saveByKey(key, results.get(key));
        }
    }

    /**
     * 获取TimeList
     *
     * @return
     */
    protected List<TimeNode> readTimeList(String downloadPath, String encrypt) throws PaperException {
        // Returns null, not an empty list, when either argument is empty; the key is only checked
        // and never used, because timepoint.xml is parsed as plain text.
        if(StringUtils.isEmpty(downloadPath) || StringUtils.isEmpty(encrypt)) {
            return null;
        }
        List<TimeNode> timeList = null;
        File file = new File(downloadPath+File.separator, "timepoint.xml");
        try {
            // A missing file also yields null, while any read or parse error becomes code 7.
            if (file.exists()) {
                try (FileInputStream is = new FileInputStream(file)) {
                    timeList = PaperXmlUtils.parseTimeList(StreamUtils.parseDocument(StreamUtils.readString(is)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new PaperException(7, "getTimeList is fail,because is " + e.toString(), "获取本地讲义时间点失败");
        }
        return timeList;
    }


    /**
     * Desc: 将从拉取回来的内容通过不同键值保存
     *
     */
    private void saveByKey(String key, Object val) throws PaperException  {
        // Values are cast unchecked, so a "timelist" value that is not a List or a "paper" value
        // that is not a String fails with a ClassCastException, not a PaperException; keys other
        // than these two are ignored.
        switch (key) {
            case "timelist":
                saveTimeList((List<TimeNode>) val);
                break;
            case "paper":
                savePaper((String) val);
                break;
            default:
                break;
        }
    }

    protected void savePaper(String paper) throws PaperException {
            // The target folder is the download path plus the video id, and writePaper encrypts
            // the text when the request's key is non-empty.
            PaperXmlUtils.writePaper( request.getDownloadPath()+File.separator+request.getVideoId(),paper,request.getEncryptionKey());
    }

    protected String readPaperHtml(String downloadPath,String encrypt) throws PaperException{
        // Empty arguments give an empty string, which PaperManager treats as a failed paper load.
        if(StringUtils.isEmpty(downloadPath) || StringUtils.isEmpty(encrypt)) {
            return "";
        }
        File file = new File(downloadPath+ File.separator+"paper.xml");
        // Unlike readTimeList, which returns null for a missing file, a missing paper.xml is an
        // error with code 6.
        if(!file.exists()) {
            throw new PaperException(6, "getHtml is fail,because : " + downloadPath+ File.separator+"paper.xml Non-exists", "获取本地讲义文本信息失败");
        }
        try (FileInputStream is = new FileInputStream(file)) {
            String html = CipherUtils.decrypt(encrypt, StreamUtils.readString(is));
            return html;
        } catch (Exception e) {
            e.printStackTrace();
            throw new PaperException(6, "getHtml is fail,because : " + e.toString(), "获取本地讲义文本信息失败");
        }
    }

    /**
     * 讲义时间点写入本地XML
     *
     * @param timeList
     */
    protected void saveTimeList(List<TimeNode> timeList) throws PaperException {
        // Creates the download folder first, then writes timepoint.xml only when it is absent, so
        // an existing time list is never overwritten.
        FileUtils.ensureDir(request.getDownloadPath());
        String localPaperPath = request.getDownloadPath()+File.separator+"timepoint.xml";
        File timePointFile = new File(localPaperPath);
        if (!timePointFile.exists()) {
            PaperXmlUtils.writeTimeList(timeList, timePointFile);
        }
    }


}

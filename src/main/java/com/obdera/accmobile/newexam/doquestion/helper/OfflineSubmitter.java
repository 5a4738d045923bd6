/*
 * Uploads a user's locally stored exam papers for one subject to the reverse-sync endpoint when
 * the device is online. uploadOfflinePaper reads the stored records for the logged-in user and
 * subject and signs the upload with an MD5 key. It then fills a SubmitPaperNoNetBean and hands it
 * to postPaper, which posts it as JSON. On success, SubmitSuccessListener deletes that subject's
 * uploaded records; on failure, SubmitErrorListener leaves them in place. Either listener then
 * posts a refresh event.
 */
package com.obdera.accmobile.newexam.doquestion.helper;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.exam.db.PaperRecordDao;
import com.obdera.accmobile.newexam.entity.SubmitPaperNoNetBean;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.ConfigManager;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.NetworkUtil;

import java.util.Date;
import java.util.List;
import java.util.Random;

public class OfflineSubmitter {
    public static void uploadOfflinePaper(Context context, String eduSubjectID) {
        // Without a network it returns before touching storage, so the records stay for a later
        // call.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            return;
        }

        List<String> paperShows = PaperRecordDao.queryPaperShows(SessionFacade.getOrgName(),eduSubjectID);
        SubmitPaperNoNetBean ueb = new SubmitPaperNoNetBean();
        //答案上传提交
        String sort = "paper";
        String time = DateUtil.format(new Date());
        String random = String.valueOf(new Random().nextLong());
        String version = AppInfoUtils.getVersionName(BaseApplication.appContext);
        String channel = AppPreferences.getInstance().getChannel();
        String ltime =AppPreferences.getInstance().getLtime();
        String orgName = SessionFacade.getOrgName();
        // The key hashes user, sync type, version, platform "1", time, channel and the
        // PERSONAL_KEY3 secret, in that order; the same time, version, sync type and platform
        // value are put into the bean below, so changing one place without the other makes the key
        // no longer match those fields.
        String pKey = Md5Util.md5Utf8(orgName + sort + version + "1" + time+channel + ConfigManager.getInstance().getProperties().getProperty("PERSONAL_KEY3"));

        // A null or empty record list sends nothing, so no request is made and no refresh event is
        // posted.
        if(paperShows!=null && paperShows.size()>0) {
            ueb.setPaperShows(paperShows);
            ueb.setLtime(ltime);
            ueb.setPlatformSource("1");
            ueb.setTime(time);
            ueb.setVersion(version);
            ueb.setUserID(orgName);
            ueb.setSyncType(sort);
            ueb.setPkey(pKey);
            ueb.setEduSubjectID(eduSubjectID);
            postPaper(ueb);
        }
    }

    /**
     * Can also be called directly with a bean already filled in; the URL joins the configured
     * courseapi base and REVERSE_SYNC path.
     */
    public static void postPaper(SubmitPaperNoNetBean ueb) {
        RequestQueue requestQueue = BaseVolleyApplication.getInstance().getRequestQueue();
        String submitPaperURL =
                ConfigManager.getInstance().getProperties().getProperty("courseapi") +
                        ConfigManager.getInstance().getProperties().getProperty("REVERSE_SYNC");
        // The success listener receives the bean's subject ID so that only that subject's records
        // are deleted after upload.
        StringRequest stringRequest = new SubmitPaperRequest(
                StringRequest.Method.POST,
                submitPaperURL,
                new SubmitSuccessListener(ueb.getEduSubjectID()), new SubmitErrorListener(),ueb);
        requestQueue.add(stringRequest);
    }

}

/*
 * Uploads the current user's pending exam-point records to the server as one XML document, and
 * only when the device is online and records are pending. The constructor does all the work. It
 * first gives each pending record whose test id is "0" a real id. It then reads the upload cursor,
 * turns its rows into XML with buildUploadXml and queues an XmlPostRequest with Volley. The reply
 * reaches ExamUploadSuccessListener or ExamUploadErrorListener, which report to the callback field
 * when one is set.
 */
package com.obdera.accmobile.download2;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;
import android.util.Xml;

import com.android.volley.Response;
import com.obdera.accmobile.edu.request.FaceVerifyCallback;
import com.obdera.accmobile.jijiao.entity.Examupload;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.service.QuestionService;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.util.DeviceUtil;
import com.obdera.framework.util.NetworkUtil;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlSerializer;

public class ExamPointUploader {

    /**
     * The listeners hold this uploader so they can read callback when the reply arrives, after the
     * constructor has returned.
     */
    private Response.Listener<Map<String, String>> successListener = new ExamUploadSuccessListener(this);
    private Response.ErrorListener errorListener = new ExamUploadErrorListener(this);
    FaceVerifyCallback<Map<String, String>> callback;

    public ExamPointUploader(Context context) {

        if (NetworkUtil.isOnline(context)
                && QuestionService.hasPendingUploads(PageExtra.getUid())) {
            List<Examupload> works = QuestionService.getPendingUploads(PageExtra.getUid());
            for (int i = 0; i < works.size(); i++) {
                // A test id of "0" marks a record that lacks one. The id found or created for its
                // SCID and point title is written back before getUploadCursor opens the rows to
                // send.
                if ("0".equals(works.get(i).getTestID())) {
                    String id = QuestionService.getOrCreateTestId(works.get(i).getSCID(),
                            works.get(i).getPointTitle());
                    QuestionService.updateTestId(id, works.get(i).getPointTitle(),
                            works.get(i).getSCID());
                }
            }
            Cursor exam = QuestionService.getUploadCursor(PageExtra.getUid());

            Uri.Builder uriBuilder = Uri.parse("https://study.example/MobileApi/JxjyUpload/SetPointLogin").buildUpon();
            XmlPostRequest request = new XmlPostRequest(uriBuilder.toString(),
                    successListener, errorListener);
            String uploadXML = buildUploadXml(context, exam);
            if (exam != null) exam.close();
            Log.d("test", uploadXML + "----exam");
            // getBody sends params[0], this XML string, as the POST body.
            request.setParams(new String[]{uploadXML});
            BaseVolleyApplication.getInstance().addToRequestQueue(request,
                    "UpdateExamPoint");
        }
    }

    /**
     * Writes a ret root element holding DeviceID, a fixed Source of "1", MemberID, Uid and
     * agentID. Then it writes one Node element per remaining cursor row, with a child named after
     * each column; a null value gives an empty element. For example, a row with TestID "7" and
     * SCID "3" gives a Node holding TestID 7 and SCID 3. Rows are read from the cursor's current
     * position onward, and column names must be valid XML element names. Any exception, including
     * one from the cursor, makes the method return an empty string.
     */
    public static String buildUploadXml(Context context, Cursor cursor) {
        // string writer变量
        ByteArrayOutputStream string_writer = new ByteArrayOutputStream();
        String agentid = PageExtra.getAgentID();
        String sessionid = PageExtra.getUid();
        String memberid = PageExtra.getName();
        // 捕获xml序列化时的异常
        try {
            XmlSerializer serializer = Xml.newSerializer();
            String deviceId = DeviceUtil.getDeviceId(context);
            // 开始序列化
            serializer.setOutput(string_writer, "UTF-8");
            // <ret>
            serializer.startDocument("UTF-8", true);
            serializer.startTag("", "ret");
            // <DeviceID>
            serializer.startTag("", "DeviceID");
            serializer.text(deviceId);
            serializer.endTag("", "DeviceID");
            // <Source>
            serializer.startTag("", "Source");
            serializer.text("1");
            serializer.endTag("", "Source");
            // <MemberID>
            serializer.startTag("", "MemberID");
            serializer.text(memberid);
            serializer.endTag("", "MemberID");
            // <Uid>
            serializer.startTag("", "Uid");
            serializer.text(sessionid);
            serializer.endTag("", "Uid");
            // <agentID>
            serializer.startTag("", "agentID");
            serializer.text(agentid);
            serializer.endTag("", "agentID");
            while (cursor.moveToNext()) {
                serializer.startTag("", "Node");
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    serializer.startTag("", cursor.getColumnName(i));
                    if (cursor.getString(i) != null) {
                        serializer.text(cursor.getString(i));
                    } else {
                        serializer.text("");
                    }
                    serializer.endTag("", cursor.getColumnName(i));
                }
                serializer.endTag("", "Node");
            }
            // </ret>
            serializer.endTag("", "ret");
            serializer.endDocument();
            // 写入byte
            string_writer.flush();
            string_writer.close();
            // 生成返回内容
            byte[] xmlbyte = string_writer.toByteArray();
            return new String(xmlbyte);
        } catch (Exception e) {
            // 捕获xml序列化时的异常
            return "";
        }
    }
}

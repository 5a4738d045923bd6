/*
 * Handles the reply to the file-address submission: a code of 1 sends message 104 to the
 * uploader's handler, while any other code or unparseable JSON sends 105.
 */
package app.session;

import com.android.volley.Response;
import com.obdera.framework.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传错误日志的listener
 */
class UploadListener implements Response.Listener<String> {
    final ErrorLogUploader uploader;

    /**
     * 上传错误日志文件回调接口
     * @param uploader
     */
    UploadListener(ErrorLogUploader uploader ){
        this.uploader=uploader;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObj = new JSONObject(response);
            String code = jsonObj.getString("code");
            Logger.debug("UploadLog", "上传文件地址返回的code = " + code);
            // The code is trimmed and compared as an integer, so " 1" also counts as success.
            if (Integer.parseInt(code.trim()) != 1) {
                uploader.handler.sendEmptyMessage(105);// 上传日志文件地址到服务器失败
            } else {// 上传日志文件地址到服务器成功
                uploader.handler.sendEmptyMessage(104);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            uploader.handler.sendEmptyMessage(105);
        }

    }


}

/*
 * Turns an encoded response string back into plain text: it restores the standard Base64
 * characters, decodes, and decrypts with ResponseDecryptor. It returns an empty string on empty
 * input or any failure.
 */
package app.support;

import com.obdera.framework.log.Logger;
import app.common.util.Base64;
import com.obdera.framework.util.StringUtils;
import lib.base.player.crypto.cipher.ResponseDecryptor;

/**
 * @Description 请求解码
 */
public class RequestDecoder {
    public static String decodeRequestData(String responseString) {
        try {
            if (StringUtils.isNotEmpty(responseString)) {
                ResponseDecryptor handler = new ResponseDecryptor();
                // Maps '.', '-' and '_' to '+', '/' and '='; for example, ab-c_ becomes ab/c=.
                responseString = responseString.replace(".", "+").replace("-", "/").replace("_", "=");
                byte[] enStringBytes = Base64.decode(responseString);
                byte[] dataBytes = handler.decrypt(enStringBytes);
                return new String(dataBytes);
            }
        } catch (Exception e) {
            Logger.error("getRequestData", e.toString());
        }
        return "";
    }
}

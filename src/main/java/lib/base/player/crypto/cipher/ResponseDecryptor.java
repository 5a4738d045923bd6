package lib.base.player.crypto.cipher;

import com.obdera.framework.crypto.DesCipher;

/**
 * The DES cipher, with the default key, that encrypts log entries and decrypts server replies.
 */
public class ResponseDecryptor extends DesCipher {

    public ResponseDecryptor() throws Exception {
        super();
    }
}

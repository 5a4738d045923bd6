// Stand-in for android-async-http (RequestParams, renamed e.i.a.a in the code): not served.
package e.i.a.a;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Text fields and files of a request; a request with files goes as multipart form data.
 */
public class RequestParams {

    final Map<String, String> texts = new LinkedHashMap<String, String>();
    final Map<String, File> files = new LinkedHashMap<String, File>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            texts.put(key, value);
        }
    }

    public void put(String key, File file) throws FileNotFoundException {
        if (file == null || !file.exists()) {
            throw new FileNotFoundException(file == null ? null : file.getPath());
        }
        files.put(key, file);
    }
}

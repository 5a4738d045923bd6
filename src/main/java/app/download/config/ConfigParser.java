/*
 * Scans a zip archive for config.xml entries, decrypts each, parses it as XML and maps its tags
 * into a CwareConfig. parseZip owns the ZipFile and each entry stream, and it calls parseConfig
 * once for each document that parses. Configs come back in entry order. Any exception stops the
 * scan, and the list built so far is returned.
 */
package app.download.config;

import android.text.TextUtils;

import com.obdera.framework.crypto.CryptoUtils;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StreamUtils;
import com.obdera.framework.util.StringUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ConfigParser {
   /**
    * Never returns null. Each tag is looked up anywhere under the root, and the first match in
    * document order wins. A missing tag or an empty element such as <VideoUrl/> leaves its field
    * null, or 0 for type.
    */
   private static CwareConfig parseConfig(Document document) {
      CwareConfig config = new CwareConfig();
      Element root = document.getDocumentElement();
      // Tag CwareID fills cwId while tag cwid fills cwareId, so keep this crossed mapping when
      // adding tags.
      Node node = root.getElementsByTagName("CwareID").item(0);
      if (node != null && node.getFirstChild() != null) {
         config.setCwId(node.getFirstChild().getNodeValue());
      }

      node = root.getElementsByTagName("cwid").item(0);
      if (node != null && node.getFirstChild() != null) {
         config.setCwareId(node.getFirstChild().getNodeValue());
      }

      node = root.getElementsByTagName("CwareName").item(0);
      if (node != null && node.getFirstChild() != null) {
         config.setCwareName(node.getFirstChild().getNodeValue());
      }

      node = root.getElementsByTagName("pathurl").item(0);
      if (node != null && node.getFirstChild() != null) {
         config.setCwareUrl(node.getFirstChild().getNodeValue());
      }

      node = root.getElementsByTagName("VideoID").item(0);
      if (node != null && node.getFirstChild() != null) {
         config.setVideoId(node.getFirstChild().getNodeValue());
      }

      node = root.getElementsByTagName("VideoName").item(0);
      if (node != null && node.getFirstChild() != null) {
         config.setVideoName(node.getFirstChild().getNodeValue());
      }

      node = root.getElementsByTagName("PlayType").item(0);
      if (node != null && node.getFirstChild() != null) {
         // The text must be a plain decimal: "2" gives 2, but " 2" throws NumberFormatException,
         // which reaches parseZip's catch and ends the whole scan.
         config.setType(Integer.parseInt(node.getFirstChild().getNodeValue()));
      }

      node = root.getElementsByTagName("VideoUrl").item(0);
      if (node != null && node.getFirstChild() != null) {
         config.setVideoUrl(node.getFirstChild().getNodeValue());
      }

      return config;
   }

   /**
    * Returns null for an empty path and otherwise a list, which may be empty.
    */
   public static List<CwareConfig> parseZip(String path) {
      if (StringUtils.isEmpty(path)) {
         return null;
      }

      List<CwareConfig> configs = new ArrayList<>();
      try (ZipFile zipFile = new ZipFile(path)) {
         Enumeration<? extends ZipEntry> entries = zipFile.entries();
         while (entries.hasMoreElements()) {
            ZipEntry entry = entries.nextElement();
            if (!entry.isDirectory()) {
               String name = entry.getName();
               InputStream input = zipFile.getInputStream(entry);
               try {
               // Example: "c1/config.xml" splits into two parts and is read, while a root-level
               // "config.xml" and "a/b/config.xml" are both skipped.
               String[] parts = name.split("/");
               // Only a config.xml one folder deep is read; its content is encrypted.
               if (parts.length > 1 && "config.xml".equals(parts[1])) {
                  // The TextUtils.isEmpty check below catches a null or empty decrypt result, so
                  // such an entry adds nothing.
                  String xml = CryptoUtils.decrypt(StreamUtils.readString(input), "CONFIG_KEY_PLACEHOLDER");
                  if (!TextUtils.isEmpty(xml)) {
                     Document document = StreamUtils.parseDocument(xml);
                     if (document != null) {
                        CwareConfig config = parseConfig(document);
                        if (config != null) {
                           configs.add(config);
                        }
                     }
                  }
               }

               } finally {
               // This close also runs when decryption or parsing throws.
               input.close();
               }
            }
         }
      } catch (Exception e) {
         Logger.error("ConfigParser", "解析Config数组异常" + e.toString());
         e.printStackTrace();
      }

      return configs;
   }
}

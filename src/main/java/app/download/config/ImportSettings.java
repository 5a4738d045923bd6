/*
 * Keeps one lazily created instance that reads the stored import path from Preferences under key
 * "importpath", passing the caller's value as the default.
 */
package app.download.config;

import app.support.Preferences;

public class ImportSettings extends Preferences {
   private static ImportSettings instance;
   private final String importPathKey = "importpath";

   public static ImportSettings getInstance() {
      if (instance == null) {
         instance = new ImportSettings();
      }

      return instance;
   }

   public String getImportPath(String defaultPath) {
      return this.getString("importpath", defaultPath);
   }
}

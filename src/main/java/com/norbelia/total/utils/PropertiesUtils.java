/*
 * Looks up one localized string by resource bundle base name and key, using the device's default
 * locale, through a shared singleton instance.
 */
package com.norbelia.total.utils;

import java.util.Locale;
import java.util.ResourceBundle;

import kotlin.jvm.internal.Intrinsics;

public final class PropertiesUtils {
   public static final PropertiesUtils INSTANCE = new PropertiesUtils();

   private PropertiesUtils() {
   }

   public final String getValueByKey(String propertyBaseName, String key) {
      Intrinsics.checkNotNullParameter(propertyBaseName, "propertyBaseName");
      Intrinsics.checkNotNullParameter(key, "key");
      Locale locale = Locale.getDefault();
      // Both this lookup and getString below throw MissingResourceException when the bundle or the
      // key is missing; nothing here catches it.
      ResourceBundle bundle = ResourceBundle.getBundle(propertyBaseName, locale);
      return bundle.getString(key);
   }
}

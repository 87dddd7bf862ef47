/*
 * Stand-in for Firebase Remote Config (firebase-config is not served): it keeps the in-app defaults
 * given to setDefaultsAsync (an XML resource in Remote Config's <defaultsMap> form) and answers
 * getString from them. fetchAndActivate reaches no server: it completes at once with false, i.e.
 * nothing new was activated, so the app always runs on its defaults.
 */
package com.google.firebase.remoteconfig;

import android.app.Application;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.xmlpull.v1.XmlPullParser;

public class FirebaseRemoteConfig {
  private static final String DEFAULT_VALUE_FOR_STRING = "";

  private static FirebaseRemoteConfig instance;

  private final Map<String, String> defaults = new ConcurrentHashMap<>();

  private FirebaseRemoteConfigSettings configSettings =
      new FirebaseRemoteConfigSettings.Builder().build();

  private FirebaseRemoteConfig() {
  }

  /**
   * No initialized FirebaseApp is needed here, while the library's getInstance throws
   * IllegalStateException when the default app is not initialized.
   */
  public static synchronized FirebaseRemoteConfig getInstance() {
    if (instance == null) {
      instance = new FirebaseRemoteConfig();
    }
    return instance;
  }

  public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
    configSettings = settings;
    return Tasks.forResult(null);
  }

  /** Replaces the defaults with the key/value entries of the given XML resource. */
  public Task<Void> setDefaultsAsync(int resourceId) {
    try {
      Map<String, String> parsed = parseDefaults(resourceId);
      defaults.clear();
      defaults.putAll(parsed);
      return Tasks.forResult(null);
    } catch (Exception e) {
      return Tasks.forException(e);
    }
  }

  public Task<Boolean> fetchAndActivate() {
    return Tasks.forResult(false);
  }

  /** The default for key, or "" when it has none. */
  public String getString(String key) {
    String value = defaults.get(key);
    return value != null ? value : DEFAULT_VALUE_FOR_STRING;
  }

  private static Map<String, String> parseDefaults(int resourceId) throws Exception {
    Map<String, String> result = new ConcurrentHashMap<>();
    XmlResourceParser parser = currentApplication().getResources().getXml(resourceId);
    try {
      String tag = null;
      String key = null;
      String value = null;
      for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT;
          event = parser.next()) {
        if (event == XmlPullParser.START_TAG) {
          tag = parser.getName();
          if ("entry".equals(tag)) {
            key = null;
            value = null;
          }
        } else if (event == XmlPullParser.TEXT) {
          if ("key".equals(tag)) {
            key = parser.getText().trim();
          } else if ("value".equals(tag)) {
            value = parser.getText();
          }
        } else if (event == XmlPullParser.END_TAG) {
          if ("entry".equals(parser.getName()) && key != null) {
            result.put(key, value != null ? value : "");
          }
          tag = null;
        }
      }
    } finally {
      parser.close();
    }
    return result;
  }

  /** Remote Config has no Context parameter; like Firebase it uses the running application's. */
  private static Application currentApplication() throws Exception {
    Object app = Class.forName("android.app.ActivityThread")
        .getMethod("currentApplication")
        .invoke(null);
    if (app == null) {
      throw new IllegalStateException("No running application to read the defaults from");
    }
    return (Application) app;
  }
}

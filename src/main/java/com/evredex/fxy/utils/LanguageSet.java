/*
 * Picks the app's UI locale from a saved choice, applies it to the given context's resources, and
 * records a short language tag in the static MyApplication.LANG_NAME. The int stored under key
 * "lang" in the "language" preferences selects a fixed language, or with 0 follows the device's
 * system language. Strings already loaded keep the old language; only resources read after
 * updateConfiguration see the new locale.
 */
package com.evredex.fxy.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;

import com.evredex.fxy.views.MyApplication;

import java.util.Locale;

public class LanguageSet {

  /**
   * Every matched branch sets the Locale in config and the tag in LANG_NAME together, so the two
   * stay in step; values outside 0..17 match no case, leave both untouched and still reapply the
   * current configuration.
   */
  public static  void setLang(Context context){
      SharedPreferences sp =  context.getSharedPreferences("language",Context.MODE_PRIVATE);
      // Default 0 means nothing has been chosen yet, so a fresh install follows the system
      // language.
      int language = sp.getInt("lang",0);
      Resources resources = context.getResources();//获得res资源对象
      DisplayMetrics metrics = resources.getDisplayMetrics();//获得屏幕参数
      Configuration config = resources.getConfiguration();//获得配置对象
      Locale locale ;
      // Reads the device-wide configuration through Resources.getSystem() rather than this
      // context, so an earlier setLang on the app's resources does not feed back into detection;
      // on N and later the first preferred locale is used.
      if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.N){
          locale = Resources.getSystem().getConfiguration().getLocales().get(0);
      }else {
          locale = Resources.getSystem().getConfiguration().locale;//获得当前的
      }

      Log.e("locale.getLanguage()",locale.getLanguage());
      Log.e("language",""+language);
      // Each case maps to one locale and one tag; case 0 resolves both from the system language.
      switch (language){

          case 0:
              Log.e("setLocale","getDefault");

              // Chinese splits on country: only TW gets traditional and "ft-cn", and any other zh
              // region, e.g. zh_HK, falls into simplified "zh-cn". Example: system zh_TW gives
              // Locale.TRADITIONAL_CHINESE and "ft-cn".
              if (locale.getLanguage().contains("zh") && !"TW".equalsIgnoreCase(locale.getCountry())){
                  MyApplication.LANG_NAME="zh-cn";
                  config.setLocale(Locale.CHINA);
              }else if (locale.getLanguage().contains("zh") && "TW".equalsIgnoreCase(locale.getCountry())){
                  MyApplication.LANG_NAME="ft-cn";
                  config.setLocale(Locale.TRADITIONAL_CHINESE);
              }else if (locale.getLanguage().contains("ja")){
                  MyApplication.LANG_NAME="jap";
                  config.setLocale(Locale.JAPANESE);
              }else if (locale.getLanguage().contains("ko")){
                  MyApplication.LANG_NAME="korean";
                  config.setLocale(Locale.KOREA);
              }else if (locale.getLanguage().contains("th")){
                  // Languages without a Locale constant are built from the bare language code, so
                  // the region is dropped, e.g. pt_BR becomes pt with tag "pt".
                  config.setLocale(new Locale("th"));
                  MyApplication.LANG_NAME="thai";
              }else if (locale.getLanguage().contains("de")){
                  config.setLocale(Locale.GERMAN);
                  MyApplication.LANG_NAME="ger";
              }else if (locale.getLanguage().contains("fr")){
                  config.setLocale(Locale.FRENCH);
                  MyApplication.LANG_NAME="fr";
              }
              else if (locale.getLanguage().contains("ru")){
                  config.setLocale(new Locale("ru"));
                  MyApplication.LANG_NAME="rus";
              }else if (locale.getLanguage().contains("es")){
                  config.setLocale(new Locale("es"));
                  MyApplication.LANG_NAME="spa";
              }
              else if (locale.getLanguage().contains("vi")){
                  config.setLocale(new Locale("vi"));
                  MyApplication.LANG_NAME="vi";
              }
              else if (locale.getLanguage().contains("ms")){
                  config.setLocale(new Locale("ms"));
                  MyApplication.LANG_NAME="ms";
              }
              else if (locale.getLanguage().contains("id") || "in".equals(locale.getLanguage())){
                  config.setLocale(new Locale("id"));
                  MyApplication.LANG_NAME="id";
              }
              else if (locale.getLanguage().contains("it")){
                  config.setLocale(new Locale("it"));
                  MyApplication.LANG_NAME="it";
              }
              else if (locale.getLanguage().contains("pt")){
                  config.setLocale(new Locale("pt"));
                  MyApplication.LANG_NAME="pt";
              }
              else if (locale.getLanguage().contains("pl")){
                  config.setLocale(new Locale("pl"));
                  MyApplication.LANG_NAME="pl";
              }
              else if (locale.getLanguage().contains("nl")){
                  config.setLocale(new Locale("nl"));
                  MyApplication.LANG_NAME="nl";
              }
              else {
                  MyApplication.LANG_NAME="en-us";
                  config.setLocale(Locale.ENGLISH);
              }
              break;
          // Manual choices ignore the system locale entirely; 1 picks simplified and 6 traditional
          // Chinese.
          case 1:
              Log.e("setLocale","CHINESE");
              config.setLocale(Locale.SIMPLIFIED_CHINESE);
              MyApplication.LANG_NAME = "zh-cn";
              break;
          case 2:
              Log.e("setLocale","ENGLISH");
              config.setLocale(Locale.ENGLISH);
              MyApplication.LANG_NAME="en-us";
              break;
          case 3:
              Log.e("setLocale","JAPEN");
              config.setLocale(Locale.JAPANESE);
              MyApplication.LANG_NAME="jap";
              break;
          case 4:
              Log.e("setLocale","KOREA");
              config.setLocale(Locale.KOREA);
              MyApplication.LANG_NAME="korean";
              break;
          case 5:
              Log.e("setLocale","thai");
              config.setLocale(new Locale("th"));
              MyApplication.LANG_NAME="thai";
              break;
          case 6:
              Log.e("setLocale","tw");
              config.setLocale(Locale.TRADITIONAL_CHINESE);
              MyApplication.LANG_NAME="ft-cn";
              break;
          case 7:
              Log.e("setLocale","de");
              config.setLocale(Locale.GERMAN);
              MyApplication.LANG_NAME="ger";
              break;
          case 8:
              Log.e("setLocale","fr");
              config.setLocale(Locale.FRENCH);
              MyApplication.LANG_NAME="fr";
              break;
          case 9:
              Log.e("setLocale","rus");
              config.setLocale(new Locale("ru"));
              MyApplication.LANG_NAME="rus";
              break;
          case 10:
              Log.e("setLocale","es");
              config.setLocale(new Locale("es"));
              MyApplication.LANG_NAME="spa";
              break;
          case 11:
              Log.e("setLocale","vi");
              config.setLocale(new Locale("vi"));
              MyApplication.LANG_NAME="vi";
              break;
          case 12:
              Log.e("setLocale","ms");
              config.setLocale(new Locale("ms"));
              MyApplication.LANG_NAME="ms";
              break;
          case 13:
              Log.e("setLocale","id");
              config.setLocale(new Locale("id"));
              MyApplication.LANG_NAME="id";
              break;
          case 14:
              Log.e("setLocale","it");
              config.setLocale(new Locale("it"));
              MyApplication.LANG_NAME="it";
              break;
          case 15:
              Log.e("setLocale","pt");
              config.setLocale(new Locale("pt"));
              MyApplication.LANG_NAME="pt";
              break;
          case 16:
              Log.e("setLocale","pl");
              config.setLocale(new Locale("pl"));
              MyApplication.LANG_NAME="pl";
              break;
          case 17:
              Log.e("setLocale","nl");
              config.setLocale(new Locale("nl"));
              MyApplication.LANG_NAME="nl";
              break;
      }
      // Writes the changed config back into this context's Resources with the current display
      // metrics; without this the setLocale calls have no effect.
      resources.updateConfiguration(config, metrics);//更新配置
  }
}

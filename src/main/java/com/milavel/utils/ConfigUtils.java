/*
 * Reads key-value settings once from a properties file under Constant.APP_ROOT_DIR and serves them
 * as strings or as parsed numbers and booleans. The first getter call triggers loading, and later
 * calls reuse the same in-memory Properties.
 */
package com.milavel.utils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

public class ConfigUtils {
    public static final String CONFIG_FILE_PATH = Constant.APP_ROOT_DIR + "/application_v2.0.5.prop";
    private static final Properties properties = new Properties();
    private static volatile boolean initialized = false;

    private static void init(){
        if(initialized){
            return;
        }

        // Double-checked locking on the volatile flag lets only the first caller load the file,
        // while later callers skip the lock.
        synchronized (ConfigUtils.class){
            if(initialized){
                return;
            }

            doInit();
            // The flag is set even when loading failed, so a missing or unreadable file is never
            // retried, and every key then reads as null.
            initialized = true;
        }
    }

    private static void doInit() {
        FileInputStream fs = null;
        try {
            fs = new FileInputStream(CONFIG_FILE_PATH);
            properties.load(fs);
            System.out.println("=====conf: " + properties.toString());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            if(fs != null){
                try {
                    fs.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static long getLong(String key){
        // On a missing key, Long.parseLong and Integer.parseInt throw NumberFormatException,
        // Double.parseDouble throws NullPointerException, and Boolean.parseBoolean returns false.
        return Long.parseLong(getString(key));
    }

    public static boolean getBoolean(String key){
        return Boolean.parseBoolean(getString(key));
    }

    public static String getString(String keyName) {
        if(!initialized){
            init();
        }
        String result = properties.getProperty(keyName);
        System.out.println("key: " + keyName + ", value: " + result);
        return result;
    }

    public static int getInt(String key){
        return Integer.parseInt(getString(key));
    }

    public static double getDouble(String key){
        return Double.parseDouble(getString(key));
    }
}

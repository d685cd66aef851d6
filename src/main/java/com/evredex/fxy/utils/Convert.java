/*
 * Gives static JSON conversion through one shared Gson instance, plus two helpers that print JSON
 * in a readable layout. Every fromJson and toJson overload goes straight to the Gson held by
 * GsonHolder. The formatters parse text into a JsonElement and print it again through chuck's
 * JsonConvertor.
 */
package com.evredex.fxy.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.readystatesoftware.chuck.internal.support.JsonConvertor;

import java.io.Reader;
import java.lang.reflect.Type;

public class Convert {
    private static Gson create() {
        return GsonHolder.gson;
    }

    /**
     * Holder idiom: the JVM runs this class's initialiser only when gson is first read, so one
     * instance is created lazily and its setup is thread-safe under class-initialisation rules.
     */
    private static class GsonHolder {
        private static Gson gson = new Gson();
    }

    public static <T> T fromJson(String json, Class<T> cls) throws JsonIOException, JsonSyntaxException{
        return create().fromJson(json, cls);
    }

    /**
     * No throws clause is declared, but Gson's unchecked parse exceptions still reach the caller.
     */
    public static <T> T fromJson(String json, Type type){
        return create().fromJson(json, type);
    }

    public static <T> T fromJson(JsonReader reader, Type typeOfT)throws JsonIOException, JsonSyntaxException{
        return create().fromJson(reader, typeOfT);
    }

    public static <T> T fromJson(Reader json, Class<T> cls)throws JsonSyntaxException, JsonIOException{
        return create().fromJson(json, cls);
    }

    public static <T> T fromJson(Reader json, Type typeOfT)throws JsonIOException, JsonSyntaxException{
        return create().fromJson(json, typeOfT);
    }

    public static String toJson(Object src){
        return create().toJson(src);
    }

    public static String toJson(Object src, Type typeOfSrc){
        return create().toJson(src, typeOfSrc);
    }

    /**
     * 将json转成可阅读格式的json
     * @param jsonStr
     * @return
     */
    public static String formatJson(String jsonStr) {
        // Any failure, such as malformed JSON, is swallowed, and the input string is returned
        // unchanged.
        try {
            JsonParser parser = new JsonParser();
            JsonElement el = parser.parse(jsonStr);
            jsonStr = JsonConvertor.getInstance().toJson(el);
        } catch (Exception e) {

        }
        return jsonStr;
    }

    /**
     * 将对象转成可阅读格式的json
     * @param o
     * @return
     */
    public static String formatJson(Object o) {
        // Serialises with the shared Gson, then reprints the result. If anything throws, the
        // exception's message is returned in place of JSON.
        try {
            String jsonStr = Convert.toJson(o);
            JsonParser parser = new JsonParser();
            JsonElement el = parser.parse(jsonStr);
            jsonStr = JsonConvertor.getInstance().toJson(el);
            return jsonStr;
        } catch (Exception e) {
            return e.getMessage();
        }
    }
}

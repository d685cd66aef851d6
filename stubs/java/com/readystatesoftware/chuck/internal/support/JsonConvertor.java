// Stand-in for Chuck (com.readystatesoftware.chuck): only the member this app calls. The served Chuck AAR would pull in
// a content provider, an activity and resources for this one call, so a pretty-printing Gson (served gson) stands in.
package com.readystatesoftware.chuck.internal.support;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class JsonConvertor {

    private static Gson gson;

    private JsonConvertor() {
    }

    /** A shared Gson that writes indented JSON. */
    public static synchronized Gson getInstance() {
        if (gson == null) {
            gson = new GsonBuilder().setPrettyPrinting().create();
        }
        return gson;
    }
}

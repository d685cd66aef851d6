/*
 * Holds the app update answer. Its only field nests an AndroidBean with the release's version
 * name, content text, force flag and download url, all strings.
 */
package com.evredex.fxy.model;

/**
 * The app update answer; android holds the Android release.
 */
public class UpdateBean {

    private UpdateBean.AndroidBean android;

    public UpdateBean.AndroidBean getAndroid() {
        return android;
    }

    public void setAndroid(UpdateBean.AndroidBean android) {
        this.android = android;
    }

    /**
     * This is a static nested class, so it can be created without an outer UpdateBean instance.
     */
    public static class AndroidBean {

        private String version_name;
        private String content;
        /**
         * is_force is a string, not a boolean, so callers compare its text themselves.
         */
        private String is_force;
        private String url;

        public String getVersion_name() {
            return version_name;
        }

        public void setVersion_name(String version_name) {
            this.version_name = version_name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getIs_force() {
            return is_force;
        }

        public void setIs_force(String is_force) {
            this.is_force = is_force;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}

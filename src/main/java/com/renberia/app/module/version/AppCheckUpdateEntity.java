/*
 * Holds a version-check response: an outer object with one nested AppCheckUpdate carrying the
 * current version, the new version's URL, a title and a description, all exposed only through
 * getters.
 */
package com.renberia.app.module.version;

/**
 * 版本检查结果
 */
public class AppCheckUpdateEntity {
    private AppCheckUpdate appCheckUpdate;

    public AppCheckUpdate getAppCheckUpdate() {
        return appCheckUpdate;
    }

    public static class AppCheckUpdate {
        private String curVersion;
        private String urlNewversion;
        private String title;
        private String des;

        public String getCurVersion() {
            return curVersion;
        }

        public String getUrlNewversion() {
            return urlNewversion;
        }

        public String getTitle() {
            return title;
        }

        public String getDes() {
            return des;
        }
    }
}

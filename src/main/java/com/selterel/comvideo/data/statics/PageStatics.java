package com.selterel.comvideo.data.statics;

/**
 * The replay module's pages by the names the app's page statistics use.
 */
public class PageStatics {

    public enum Pages {
        comVideo("ComVideoActivity");

        private final String pageName;

        Pages(String pageName) {
            this.pageName = pageName;
        }

        public String getPageName() {
            return pageName;
        }
    }
}

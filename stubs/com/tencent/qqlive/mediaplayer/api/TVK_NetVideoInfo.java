// Stand-in for the Tencent TVK player SDK's definition list (not on Maven Central).
package com.tencent.qqlive.mediaplayer.api;

import java.util.ArrayList;

public class TVK_NetVideoInfo {
    private final ArrayList<DefnInfo> definitionList = new ArrayList<>();
    private DefnInfo curDefinition;

    public ArrayList<DefnInfo> getDefinitionList() {
        return definitionList;
    }

    public DefnInfo getCurDefinition() {
        return curDefinition;
    }

    public static class DefnInfo {
        private final String mDefn;

        public DefnInfo(String defn) {
            mDefn = defn;
        }

        public String getmDefn() {
            return mDefn;
        }
    }
}

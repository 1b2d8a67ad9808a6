// Stand-in for the Testin crash-report SDK (com.testin.agent, not on Maven Central): reports nothing.
package com.testin.agent;

import android.content.Context;

public class TestinAgentConfig {
    public static class Builder {
        public Builder(Context context) {
        }

        public Builder withDebugModel(boolean on) { return this; }

        public Builder withErrorActivity(boolean on) { return this; }

        public Builder withCollectNDKCrash(boolean on) { return this; }

        public Builder withOpenCrash(boolean on) { return this; }

        public Builder withOpenEx(boolean on) { return this; }

        public Builder withReportOnlyWifi(boolean on) { return this; }

        public Builder withReportOnBack(boolean on) { return this; }

        public Builder withQAMaster(boolean on) { return this; }

        public Builder withCloseOption(boolean on) { return this; }

        public Builder withLogCat(boolean on) { return this; }

        public TestinAgentConfig build() { return new TestinAgentConfig(); }
    }
}

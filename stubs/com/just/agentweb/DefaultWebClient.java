// Stand-in for AgentWeb 4.x (com.just.agentweb), not served on Maven Central.
package com.just.agentweb;

public class DefaultWebClient {
    public enum OpenOtherPageWays {
        DERECT, ASK, DISALLOW
    }
}

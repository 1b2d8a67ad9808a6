// Stand-in for the Lebo cast SDK (hpplay, no public Maven artifact): how to search for TVs.
package com.hpplay.sdk.source.bean;

public class BrowserConfigBean {
    public boolean useLelink;
    public boolean useDlna;
    public boolean useBLE;
    public boolean useSonic;
}

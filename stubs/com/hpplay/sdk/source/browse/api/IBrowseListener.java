// Stand-in for the Lebo cast SDK (hpplay, no public Maven artifact): the TVs a search found.
package com.hpplay.sdk.source.browse.api;

import java.util.List;

public interface IBrowseListener {
    int BROWSE_SUCCESS = 1;

    void onBrowse(int resultCode, List<LelinkServiceInfo> list);
}

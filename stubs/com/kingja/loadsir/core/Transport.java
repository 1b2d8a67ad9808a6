// Stand-in for LoadSir 1.3.8 (com.kingja.loadsir:loadsir), not served on Maven Central.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;

public interface Transport {
    void order(Context context, View view);
}

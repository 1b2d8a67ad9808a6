// Stand-in for LoadSir 1.3.8 (com.kingja.loadsir:loadsir), not served on Maven Central.
package com.kingja.loadsir.callback;

public class SuccessCallback extends Callback {
    @Override
    protected int onCreateView() {
        return 0;
    }
}

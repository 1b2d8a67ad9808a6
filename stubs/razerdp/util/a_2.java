/*
 * Stand-in for BasePopup 2.2's keyboard helper (razerdp.util, shrunk name a_2): b closes the soft keyboard of the
 * view's window.
 */
package razerdp.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class a_2 {

    private a_2() {
    }

    public static void b(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}

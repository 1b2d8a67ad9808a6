/*
 * Lets a view decide whether it can still be pulled down or up.
 */
package app.callback;

import android.view.View;

public interface ViewPullFilter {

    boolean canPullDown(View view);

    boolean canPullUp(View view);
}

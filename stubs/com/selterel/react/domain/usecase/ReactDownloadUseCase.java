/*
 * Stand-in for the React module's bundle-update client: the update server and its API are not in
 * the tree, so a check finds no newer bundle and the one on disk stays.
 */
package com.selterel.react.domain.usecase;

import android.content.Context;

public class ReactDownloadUseCase {

    public void execute(Context context) {
    }
}

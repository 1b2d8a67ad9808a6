// Stand-in for RxPermissions 0.12 for RxJava 3 (com.github.tbruyelle:rxpermissions, jitpack), not served on Maven Central.
// It shows no system dialog: each permission is answered with what the app already holds.
package com.tbruyelle.rxpermissions3;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

public class RxPermissions {
    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    private Context context() {
        return activity != null ? activity : fragment.requireContext();
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(context(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Boolean> request(String... permissions) {
        return requestEachCombined(permissions).map(p -> p.granted);
    }

    public Observable<Permission> requestEach(String... permissions) {
        return Observable.defer(() -> {
            List<Permission> list = new ArrayList<>();
            for (String p : permissions) {
                list.add(new Permission(p, isGranted(p), false));
            }
            return Observable.fromIterable(list);
        });
    }

    public Observable<Permission> requestEachCombined(String... permissions) {
        return Observable.defer(() -> {
            boolean granted = true;
            StringBuilder names = new StringBuilder();
            for (String p : permissions) {
                granted &= isGranted(p);
                if (names.length() > 0) {
                    names.append(", ");
                }
                names.append(p);
            }
            return Observable.just(new Permission(names.toString(), granted, false));
        });
    }
}

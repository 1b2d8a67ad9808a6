/*
 * Shows a full-screen prompt with a login button and no presenter. initData stretches the content
 * container to the screen size and sends button taps to the login screen. onDetach runs the normal
 * detach and then uses reflection to null the Fragment's child fragment manager field.
 */
package com.selterel.tga.clean.hometab.tabfollow;

import androidx.fragment.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.selterel.tga.R;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.fragment.MvpFragment;
import com.selterel.tga.clean.navigator.LoginNavigator;
import com.selterel.utils.android.ScreenUtil;

import java.lang.reflect.Field;

public class FollowLoginFragment extends MvpFragment {

    @BindView(R.id.btnLogin)
    Button btnLogin;

    @BindView(R.id.llContent)
    LinearLayout llContent;

    public final int type = 2;

    @Override
    public BasePresenter2 createPresenter() {
        // No presenter is supplied, so all behaviour of this fragment lives in initData and
        // onDetach.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_follow_login;
    }

    @Override
    protected void initData() {
        // The container's layout params are changed in place so that it covers the full screen
        // width and height reported by ScreenUtil, overriding the size given in the layout
        // resource.
        llContent.getLayoutParams().height = ScreenUtil.getInstance().getScreenHeight();
        llContent.getLayoutParams().width = ScreenUtil.getInstance().getScreenWidth();
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginNavigator.startLogin(getContext());
            }
        });
    }

    @Override
    public void onDetach() {
        // The base detach runs first, so the field is cleared only after the superclass has done
        // its own detach work.
        super.onDetach();
        // Clear the support library's child fragment manager so it is not reused after detach
        try {
            // getDeclaredField searches only the Fragment class itself, so this relies on Fragment
            // declaring a field with exactly this name. If it does not, the exception is rethrown
            // unchecked and onDetach fails.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}

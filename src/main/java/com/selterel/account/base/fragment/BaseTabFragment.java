package com.selterel.account.base.fragment;

import androidx.fragment.app.Fragment;

/**
 * A page of the account screens' tab pagers (the login page's two forms).
 */
public class BaseTabFragment extends Fragment {
}

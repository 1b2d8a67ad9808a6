/*
 * Packs the arguments for a SearchPrettyFragment and injects them back. getInstance, then
 * withKeyWord and withSearchBeanList, then createFragment put one ArgsData into the fragment's
 * Bundle, keyed by the fragment's canonical class name. accepts calls applyArgs, which reads that
 * ArgsData or, if it is absent, decodes the separate "mKeyWord" and "searchBeanList" entries. Only
 * values whose flag is set are copied onto the fragment. All builder calls share one instance
 * whose args each getInstance call resets.
 */
package com.selterel.tga.clean.search.searchresult.searcprettynumber;

import android.os.Bundle;

import com.qtinject.andjump.api.DebugFlags;
import com.qtinject.andjump.api.ComponentBinder;
import com.selterel.basedomain.entity.clean.search.SearchBean;
import com.qtinject.andjump.api.BundleReader;

import java.io.Serializable;
import java.util.List;

/**
 * SearchPrettyFragment 的参数构建与注入
 */
public class QtSearchPrettyFragment implements ComponentBinder {

	/**
	 * Holds the values being built; toBundle writes this object into the arguments.
	 */
	public ArgsData args;

	private static QtSearchPrettyFragment instance;

	private QtSearchPrettyFragment() {

	}

	/**
	 * @return 如果可以绑定并传值，返回true，否则，返回false
	 */
	@Override
	public boolean accepts(Object targetInstance) {
		// Returns false for null or any other type without touching it; a SearchPrettyFragment
		// gets its fields filled before true is returned.
		if (targetInstance != null && targetInstance instanceof SearchPrettyFragment) {
			applyArgs((SearchPrettyFragment) targetInstance);
			return true;
		}
		return false;

	}

	@Override
	public Class getTargetClass() {
		return SearchPrettyFragment.class;
	}

	/**
	 * Same key for writing in toBundle and reading in getArgsData.
	 */
	private static final String searchPrettyFragmentClassName = SearchPrettyFragment.class.getCanonicalName();

	public static ArgsData getArgsData(SearchPrettyFragment activity) {
		if (activity == null || activity.getArguments() == null) {
			return new ArgsData();
		}
		// With no arguments at all, the result is an empty ArgsData whose flags are both off, so
		// applyArgs changes nothing.
		return (activity.getArguments().getSerializable(searchPrettyFragmentClassName) == null) ?
				readArgs(activity.getArguments()) :
				(ArgsData) activity.getArguments().getSerializable(searchPrettyFragmentClassName);
	}

	public static void applyArgs(SearchPrettyFragment activity) {
		if (activity == null) {
			return;
		}
		ArgsData data = getArgsData(activity);
		// An unset flag keeps the fragment's existing field; a flag set by setting a value, even
		// to null, overwrites it.
		if (data.isQtMKeyWord) {
			activity.keyWord = data.getMKeyWord();
		}

		if (data.isQtSearchBeanList) {
			activity.searchBeanList = data.getSearchBeanList();
		}

	}

	private static ArgsData readArgs(Bundle bundle) {
		ArgsData args = new ArgsData();
		if (bundle == null) {
			return args;
		}

		// Keyword and list are read independently; an exception on one leaves only that field
		// unset and is printed only in debug mode.
		try {
			String _mKeyWord = (String) BundleReader.read("java.lang.String", bundle, "mKeyWord");
			args.setMKeyWord(_mKeyWord);
		} catch (Exception e) {
			if (DebugFlags.isEnabled()) {
				e.printStackTrace();
			}
		}

		try {
			List<SearchBean> _searchBeanList = (List<SearchBean>) BundleReader.read("java.util.List<com.selterel.basedomain" +
					".entity.clean.search.SearchBean>", bundle, "searchBeanList");
			args.setSearchBeanList(_searchBeanList);
		} catch (Exception e) {
			if (DebugFlags.isEnabled()) {
				e.printStackTrace();
			}
		}

		return args;
	}

	public Bundle toBundle() {
		Bundle bundle = new Bundle();
		bundle.putSerializable(searchPrettyFragmentClassName, args);
		return bundle;
	}

	/**
	 * Every value has a companion flag that setters turn on, letting applyArgs skip values that
	 * were never provided.
	 */
	public static class ArgsData implements Serializable {

		private String mKeyWord;

		private boolean isQtMKeyWord;

		private List<SearchBean> searchBeanList;

		private boolean isQtSearchBeanList;


		public String getMKeyWord() {
			return this.mKeyWord;
		}

		public ArgsData setMKeyWord(String _mKeyWord) {
			// Reference comparison: setting the value the field already holds, such as null on a
			// new ArgsData, leaves the flag off; the flag is never turned back off.
			if (this.mKeyWord != _mKeyWord) {
				this.setKeyWordSet(true);
				this.mKeyWord = _mKeyWord;
			}
			return this;
		}

		private ArgsData setKeyWordSet(boolean _keyWordSet) {
			this.isQtMKeyWord = _keyWordSet;
			return this;
		}

		public List<SearchBean> getSearchBeanList() {
			return this.searchBeanList;
		}

		public ArgsData setSearchBeanList(List<SearchBean> _searchBeanList) {
			if (this.searchBeanList != _searchBeanList) {
				this.setSearchBeanListSet(true);
				this.searchBeanList = _searchBeanList;
			}
			return this;
		}

		private ArgsData setSearchBeanListSet(boolean _searchBeanListSet) {
			this.isQtSearchBeanList = _searchBeanListSet;
			return this;
		}
	}

	/**
	 * Creates the shared builder on first use and gives it fresh args each time, so an unfinished
	 * chain from before is dropped.
	 */
	public static QtSearchPrettyFragment getInstance() {
		if (instance == null) {
			instance = new QtSearchPrettyFragment();
		}
		instance.args = new ArgsData();
		return instance;
	}

	public QtSearchPrettyFragment withKeyWord(String _mKeyWord) {
		this.args.setMKeyWord(_mKeyWord);
		return this;
	}

	public QtSearchPrettyFragment withSearchBeanList(List<SearchBean> _searchBeanList) {
		this.args.setSearchBeanList(_searchBeanList);
		return this;
	}

	/**
	 * Builds a new fragment with a new Bundle around the current args on each call.
	 */
	public SearchPrettyFragment createFragment() {
		SearchPrettyFragment fragment = new SearchPrettyFragment();
		fragment.setArguments(this.toBundle());
		return fragment;
	}

}

/*
 * Builds RankingListFragment instances that carry a tab string, and copies that string back into
 * the fragment's tab field. builder() reuses one static instance but gives it a new ArgsData on
 * each call. withTab sets the tab, and build() puts args into a Bundle under argsKey as the
 * fragment's arguments. inject later reads the same key back.
 */
package com.selterel.tga.clean.rankinglist.main;

import android.os.Bundle;

import java.io.Serializable;

public class QtRankingListFragment {

	private QtRankingListFragment() {
	}

	/**
	 * Bundle key used by both toBundle and getArgs, so writer and reader always agree on where the
	 * args live.
	 */
	private static final String argsKey = RankingListFragment.class.getCanonicalName();

	private static QtRankingListFragment instance;


	public static class ArgsData implements Serializable{
	    private String tab; 
	    public ArgsData setTab(String param){
	        tab = param;
	        return this;
	    }
	    public String getTab(){
	        return tab;
	    }
	}

	public static ArgsData getArgs(RankingListFragment o) {
		return ((ArgsData) o.getArguments().getSerializable(argsKey));
	}

	/**
	 * Needs arguments set by build(); it copies the stored tab into the fragment's own field.
	 */
	public static void inject(RankingListFragment frag) {
		if (frag != null) {
			ArgsData data = getArgs(frag);
		    frag.tab = data.getTab();
		}
	}


	public ArgsData args;


    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putSerializable(argsKey, args);
        return bundle;
    }


	/**
	 * Replacing args on every call keeps a tab set by an earlier builder chain from leaking into
	 * the next fragment.
	 */
	public static QtRankingListFragment builder() {
		if (instance == null) {
			instance = new QtRankingListFragment();
		}
		instance.args = new ArgsData();
		return instance;
	}

    public QtRankingListFragment withTab(String tab) {
        this.args.setTab(tab);
        return this;
    }


	public RankingListFragment build() {
		RankingListFragment frag = new RankingListFragment();
		frag.setArguments(this.toBundle());
		return frag;
	}
}

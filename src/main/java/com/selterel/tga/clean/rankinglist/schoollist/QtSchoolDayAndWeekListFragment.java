/*
 * Builds SchoolDayAndWeekListFragment instances that carry a tab string, and writes that string
 * back into the fragment's tab field. builder() reuses one static instance but gives it a new
 * ArgsData on each call. withTab sets the tab, and build() puts args into a Bundle under argsKey
 * as the fragment's arguments. inject, called from the fragment's initData, reads the same key
 * back.
 */
package com.selterel.tga.clean.rankinglist.schoollist;

import android.os.Bundle;

import java.io.Serializable;

public class QtSchoolDayAndWeekListFragment {

	private QtSchoolDayAndWeekListFragment() {
	}

	/**
	 * Shared key between toBundle and getArgs, so the stored args are read back from the same
	 * Bundle entry.
	 */
	private static final String argsKey = SchoolDayAndWeekListFragment.class.getCanonicalName();

	private static QtSchoolDayAndWeekListFragment instance;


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

	public static ArgsData getArgs(SchoolDayAndWeekListFragment o) {
		return ((ArgsData) o.getArguments().getSerializable(argsKey));
	}

	/**
	 * Requires arguments set by build(); the fragment's tab is null until this runs.
	 */
	public static void inject(SchoolDayAndWeekListFragment frag) {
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
	 * Fresh args on each call stop a tab set for an earlier fragment from carrying into the next
	 * one.
	 */
	public static QtSchoolDayAndWeekListFragment builder() {
		if (instance == null) {
			instance = new QtSchoolDayAndWeekListFragment();
		}
		instance.args = new ArgsData();
		return instance;
	}

    public QtSchoolDayAndWeekListFragment withTab(String tab) {
        this.args.setTab(tab);
        return this;
    }


	public SchoolDayAndWeekListFragment build() {
		SchoolDayAndWeekListFragment frag = new SchoolDayAndWeekListFragment();
		frag.setArguments(this.toBundle());
		return frag;
	}
}

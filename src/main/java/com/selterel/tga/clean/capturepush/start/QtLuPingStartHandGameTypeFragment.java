/*
 * Builds and reads the arguments of LuPingStartHandGameTypeFragment. A caller chains newBuilder,
 * setHandGameTypeList and createFragment, which stores one ArgsData under a key taken from the
 * fragment's class name; the fragment later calls inject to copy the list back into its
 * handGameTypes field.
 */
package com.selterel.tga.clean.capturepush.start;

import android.os.Bundle;

import com.selterel.basedomain.entity.HandGameType;

import java.io.Serializable;
import java.util.ArrayList;

public class QtLuPingStartHandGameTypeFragment {
	
	/**
	 * One shared builder: newBuilder returns the same object every time but replaces its args, so
	 * calling newBuilder again before createFragment discards the list set earlier.
	 */
	private static QtLuPingStartHandGameTypeFragment instance;
	
	private static final String ARGS_KEY = LuPingStartHandGameTypeFragment.class
	        .getCanonicalName();
    public ArgsData args;
    
    private QtLuPingStartHandGameTypeFragment() {
	}
    
    
    public static ArgsData getArgs(LuPingStartHandGameTypeFragment fragment) {
        Bundle bundle = fragment.getArguments();
        // Throws NullPointerException if the fragment has no arguments, and returns null when the
        // key is absent.
        return (ArgsData) bundle.getSerializable(ARGS_KEY);
    }
    
    public static void inject(LuPingStartHandGameTypeFragment fragment) {
        if (fragment != null) {
            // The list is taken as stored in the bundle and is null if setHandGameTypeList was
            // never called.
            fragment.handGameTypes= getArgs(fragment).getMHandGameTypeList();
            
        }
    }
    
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARGS_KEY, args);
        return bundle;
    }
    
    public static QtLuPingStartHandGameTypeFragment newBuilder() {
        if (instance == null) {
            instance = new QtLuPingStartHandGameTypeFragment();
        }
        instance.args = new ArgsData();
        return instance;
    }


    public QtLuPingStartHandGameTypeFragment setHandGameTypeList(ArrayList<HandGameType> handGameTypes) {
        args.setMHandGameTypeList(handGameTypes);
        return this;
    }

    public LuPingStartHandGameTypeFragment createFragment() {
        LuPingStartHandGameTypeFragment fragment = new LuPingStartHandGameTypeFragment();
        fragment.setArguments(toBundle());
        return fragment;
    }
    
	
    /**
     * Serializable so the whole argument set fits in one Bundle entry; when the bundle is
     * serialized, HandGameType objects must be Serializable as well.
     */
    public static class ArgsData implements Serializable {


        private  ArrayList<HandGameType> mHandGameTypeList;



        public ArgsData setMHandGameTypeList(ArrayList<HandGameType> mHandGameTypeList) {
            this.mHandGameTypeList = mHandGameTypeList;
            return this;
        }

        public ArrayList<HandGameType> getMHandGameTypeList() {
            return mHandGameTypeList;
        }
    }
	

}

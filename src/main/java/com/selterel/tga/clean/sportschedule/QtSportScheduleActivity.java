/*
 * Reads the launch arguments of SportScheduleActivity from its Intent and copies them into the
 * activity's gameId and matchId fields. applyArgs calls getArgsData, which first looks for a whole
 * ArgsData serialized under the activity's canonical class name and otherwise builds one in
 * parseArgs from the "gameId" and "matchId" extras. ArgsData flags each field when a setter
 * changes its value, and applyArgs copies only flagged fields, so an absent or unchanged value
 * leaves the target's field as it was. getInstance keeps one shared binder but gives it a fresh
 * ArgsData on every call.
 */
package com.selterel.tga.clean.sportschedule;

import android.content.Intent;

import com.qtinject.andjump.api.DebugFlags;
import com.qtinject.andjump.api.ComponentBinder;
import com.qtinject.andjump.api.BundleReader;

import java.io.Serializable;

public class QtSportScheduleActivity implements ComponentBinder {

    private static final String activityClassName = SportScheduleActivity.class.getCanonicalName();
    /**
     * Each setter flags its field only when the new value differs from the current one. For
     * example, setMatchId(0) on a fresh instance leaves isQtMatchId false, so applyArgs will not
     * copy that 0.
     */
    public static class ArgsData implements Serializable {
        private String gameId;
        private int matchId;

        private boolean isQtGameId;
        private boolean isQtMatchId;

        public String getGameId(){
        	return  gameId;
        }

    	public ArgsData setGameId(String gameId) {
        	// This compares references, not string contents, so an equal but distinct string still
        	// counts as a change and is flagged.
        	if (this.gameId != gameId) {
        	    markGameIdSet(true);
        		this.gameId = gameId;
        	}
            return this;
    	}

    	private ArgsData markGameIdSet(boolean isSet) {
            this.isQtGameId = isSet;
            return this;
        }
        public int getMatchId(){
        	return  matchId;
        }

    	public ArgsData setMatchId(int matchId) {
        	if (this.matchId != matchId) {
        	    markMatchIdSet(true);
        		this.matchId = matchId;
        	}
            return this;
    	}

    	private ArgsData markMatchIdSet(boolean isSet) {
            this.isQtMatchId = isSet;
            return this;
        }
    }

    private QtSportScheduleActivity() {}

    private static QtSportScheduleActivity instance;
    /**
     * get the single instance.
     * @return the instance
     */
    public static QtSportScheduleActivity getInstance() {
    	if (instance == null) {
            instance = new QtSportScheduleActivity();
        }

        instance.args = new ArgsData();
    	return instance;
    }

    private ArgsData args;
    @Override
    public Class getTargetClass() {
        return SportScheduleActivity.class;
    }

    private int position = -1;
	@Override
	public boolean inject(Object target) {
		// Returns false for null or any other type, so the caller can tell that nothing was
		// applied.
		if (target == null || !(target instanceof SportScheduleActivity)) {
    		return false;
    	}
		SportScheduleActivity t = (SportScheduleActivity) target;
    	applyArgs(t);
		return true;
	}

    public static ArgsData getArgsData(Intent intent) {
        if(intent != null){
            // A serialized ArgsData under the class name wins over the separate extras. With a
            // null intent, parseArgs returns an ArgsData with no flags set.
            if(intent.getSerializableExtra(activityClassName) != null){
                return (ArgsData)intent.getSerializableExtra(activityClassName);
            }
        }

        return parseArgs(intent);
    }

	/**
	 * Applies the args read from the target's intent to the target.
	 * @param target
	 */
    public static void applyArgs(SportScheduleActivity target) {
        if (target == null) {
            return;
        }
        // getArgsData never returns null here, so the flag checks below are safe even when the
        // intent carries nothing.
        ArgsData args = getArgsData(target.getIntent());

        if (args.isQtGameId) {
            target.gameId = args.getGameId();
        }

        if (args.isQtMatchId) {
            target.matchId = args.getMatchId();
        }

    }

    private static ArgsData parseArgs(Intent intent) {
    	ArgsData args = new ArgsData();
        if (intent != null) {
            try {
                // Each extra is read in its own try block, so a failure on gameId does not stop
                // matchId from being read.
                args.setGameId((String)BundleReader.read("java.lang.String", intent, "gameId"));
            } catch (Exception e) {
                if (DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }

            try {
                // If the read gives null, unboxing it to int throws, and the catch leaves matchId
                // unflagged.
                args.setMatchId((Integer)BundleReader.read("int", intent, "matchId"));
            } catch (Exception e) {
                if (DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }

        }
    	return args;
    }
}

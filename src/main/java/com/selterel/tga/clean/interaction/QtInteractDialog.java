/*
 * Builds InteractDialog instances with a room id argument and reads that argument back into the
 * dialog. On the build side, getInstance() resets args, withRoomId fills them, and build stores
 * the whole ArgsData as one Serializable under the dialog's canonical class name. On the read
 * side, getArgsData prefers that serialized object and otherwise parses a plain "roomId" string
 * from the bundle. syncRoomId copies the id into the dialog only when it was set explicitly.
 */
package com.selterel.tga.clean.interaction;

import android.os.Bundle;

import com.qtinject.andjump.api.BundleReader;
import com.qtinject.andjump.api.DebugFlags;
import com.qtinject.andjump.api.ComponentBinder;

import java.io.Serializable;

public class QtInteractDialog implements ComponentBinder {

    private final static String CANONICAL_CLASS_NAME = InteractDialog.class.getCanonicalName();
    /**
     * There is one shared builder, and getInstance replaces args on every call, so a
     * withRoomId/build chain must finish before getInstance is called again.
     */
    private static QtInteractDialog instance;

    @Override
    public Class getTargetClass() {
        return InteractDialog.class;
    }

    private QtInteractDialog() {
        super();
    }

    public ArgsData args;

    @Override
    public boolean bind(Object o) {
        if(o != null && o instanceof InteractDialog) {
            syncRoomId((InteractDialog) o);
            return true;
        }
        return false;
    }

    public static ArgsData getArgsData(InteractDialog fragment){
        ArgsData data = null;
        if(fragment != null &&fragment.getArguments()!=null){
			// This is the fallback for bundles not made by buildArguments, such as one that holds
			// only a "roomId" string.
			if(fragment.getArguments().getSerializable(CANONICAL_CLASS_NAME) == null){
				data = parseArgs(fragment.getArguments());
            } else {
			    data = (ArgsData)fragment.getArguments().getSerializable(CANONICAL_CLASS_NAME);
            }
		}else{
			data = new ArgsData();
		}
		return data;
    }

    public static void syncRoomId(InteractDialog fragment) {
        if(fragment != null) {
            ArgsData argsData = getArgsData(fragment);
            // isQtRoomId is set only by setRoomId, so when no id was given the dialog's roomId is
            // left as it is instead of being overwritten with null.
            if(argsData.isQtRoomId) {
                fragment.roomId = argsData.getRoomId();
            }
        }
    }

    private static ArgsData parseArgs(Bundle bundle) {
        ArgsData data = new ArgsData();
        if(bundle != null) {
            try {
                data
                        .setRoomId((String) BundleReader.read("java.lang.String", bundle, "roomId"))
                        ;

            }catch (Exception err){
                if(DebugFlags.isDebug())
                    err.printStackTrace();
            }
        }
        return data;
    }

    public Bundle buildArguments() {
        Bundle bundle = new Bundle();
        bundle.putSerializable(CANONICAL_CLASS_NAME, args);
        return bundle;
    }

    public static QtInteractDialog getInstance() {
        if (instance == null) {
            instance = new QtInteractDialog();
        }
        instance.args = new ArgsData();
        return instance;
    }

    public QtInteractDialog withRoomId(java.lang.String value){

        args.setRoomId(value);
        return this;
    }

    public InteractDialog build() {
        InteractDialog fragment = new InteractDialog();
        fragment.setArguments(this.buildArguments());
        return fragment;
    }

    public static class ArgsData implements Serializable {
        private boolean isQtRoomId;
        private java.lang.String roomId;

        public java.lang.String getRoomId(){
			return this.roomId;
        }

        public ArgsData setRoomId(java.lang.String value){
            // This compares references: on a fresh ArgsData, setRoomId(null) finds null != null
            // false and leaves isQtRoomId false, and setting the same String instance again also
            // changes nothing.
            if(roomId != value) {
                this.setQtRoomId(true);
                this.roomId = value;
            }
            return this;
        }

        private ArgsData setQtRoomId(boolean value) {
            this.isQtRoomId = value;
            return this;
        }
    }

}

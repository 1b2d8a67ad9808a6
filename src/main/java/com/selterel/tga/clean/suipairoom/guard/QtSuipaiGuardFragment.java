/*
 * Passes the guard list's arguments into a SuipaiGuardFragment and reads them back, using the same
 * pattern as the dialog's builder but with the key hId. GuardDialogFragment.addGuardFragment
 * chains getInstance, the with calls and build. build puts the ArgsData into the arguments under
 * the fragment's canonical class name. SuipaiGuardFragment.initComponent later calls applyArgs,
 * which takes that serialized entry or falls back to the separate keys hId, imgUrl, roomId and
 * isStream. Only values marked as changed are written to the fragment's fields.
 */
package com.selterel.tga.clean.suipairoom.guard;

import android.os.Bundle;

import com.qtinject.andjump.api.DebugFlags;
import com.qtinject.andjump.api.ComponentBinder;
import com.qtinject.andjump.api.BundleReader;

import java.io.Serializable;

public class QtSuipaiGuardFragment implements ComponentBinder {
    private static QtSuipaiGuardFragment instance;
    /**
     * A single key holds the entire ArgsData, so toBundle and getArgs must use the same value.
     */
    private static final String argsKey = SuipaiGuardFragment.class.getCanonicalName();
    public ArgsData args;

    private QtSuipaiGuardFragment() {
    }

    @Override
    public boolean bind(Object target) {
        // Null fails instanceof, so the binder accepts only SuipaiGuardFragment targets and
        // reports false for anything else.
        if (target != null && target instanceof SuipaiGuardFragment) {
            applyArgs((SuipaiGuardFragment) target);
            return true;
        }
        return false;
    }

    @Override
    public Class getTargetClass() {
        return SuipaiGuardFragment.class;
    }

    /**
     * Prefers the serialized entry. Missing arguments give an ArgsData with all flags false, which
     * makes applyArgs a no-op.
     */
    public static ArgsData getArgs(SuipaiGuardFragment target) {
        ArgsData data;
        if (target != null && target.getArguments() != null) {
            if (target.getArguments().getSerializable(argsKey) == null) {
                data = readArgs(target.getArguments());
            } else {
                data = (ArgsData) target.getArguments().getSerializable(argsKey);
            }
        } else {
            data = new ArgsData();
        }
        return data;
    }

    /**
     * Each field is written only when its flag is set, so fields never set by the builder or
     * bundle keep their defaults in the fragment.
     */
    public static void applyArgs(SuipaiGuardFragment target) {
        if (target != null) {
            ArgsData data = getArgs(target);
            if (data.isQtHId) {
                target.hId = data.getHId();
            }
            if (data.isQtImgUrl) {
                target.imgUrl = data.getImgUrl();
            }
            if (data.isQtRoomId) {
                target.roomId = data.getRoomId();
            }
            if (data.isQtIsStream) {
                target.isStream = data.getIsStream();
            }
        }
    }

    /**
     * Each key is tried separately, and any failure is printed only in debug builds. A key whose
     * read fails keeps its flag false, so the matching fragment field is left alone.
     */
    private static ArgsData readArgs(Bundle bundle) {
        ArgsData data = new ArgsData();
        if (bundle != null) {
            try {
                data.setHId((String) BundleReader.read("java.lang.String", bundle, "hId"));
            } catch (Exception e) {
                if (DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }
            try {
                data.setImgUrl((String) BundleReader.read("java.lang.String", bundle, "imgUrl"));
            } catch (Exception e) {
                if (DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }
            try {
                data.setRoomId((Integer) BundleReader.read("int", bundle, "roomId"));
            } catch (Exception e) {
                if (DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }
            try {
                data.setIsStream((Boolean) BundleReader.read("boolean", bundle, "isStream"));
            } catch (Exception e) {
                if (DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }
        }
        return data;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putSerializable(argsKey, args);
        return bundle;
    }

    /**
     * Resets args on each call so a new chain starts with every flag false. Interleaving two
     * chains would make them share that one ArgsData.
     */
    public static QtSuipaiGuardFragment getInstance() {
        if (instance == null) {
            instance = new QtSuipaiGuardFragment();
        }
        instance.args = new ArgsData();
        return instance;
    }

    public QtSuipaiGuardFragment withHId(String hId) {
        args.setHId(hId);
        return this;
    }

    public QtSuipaiGuardFragment withImgUrl(String imgUrl) {
        args.setImgUrl(imgUrl);
        return this;
    }

    public QtSuipaiGuardFragment withRoomId(int roomId) {
        args.setRoomId(roomId);
        return this;
    }

    public QtSuipaiGuardFragment withIsStream(boolean isStream) {
        args.setIsStream(isStream);
        return this;
    }

    public SuipaiGuardFragment build() {
        SuipaiGuardFragment instance = new SuipaiGuardFragment();
        instance.setArguments(toBundle());
        return instance;
    }

    /**
     * Each isQt flag becomes true when its setter first stores a different value, and it is never
     * reset.
     */
    public static class ArgsData implements Serializable {
        private boolean isStream;
        private String hId;
        private String imgUrl;
        private int roomId;
        private boolean isQtHId;
        private boolean isQtImgUrl;
        private boolean isQtRoomId;
        private boolean isQtIsStream;

        public String getHId() {
            return hId;
        }

        /**
         * Reference comparison: null on fresh data is not flagged, while any non-null String is
         * flagged, even an empty one.
         */
        public ArgsData setHId(final String hId) {
            if (this.hId != hId) {
                this.setHIdChanged(true);
                this.hId = hId;
            }
            return this;
        }

        private ArgsData setHIdChanged(final boolean isQtHId) {
            this.isQtHId = isQtHId;
            return this;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public ArgsData setImgUrl(final String imgUrl) {
            if (this.imgUrl != imgUrl) {
                this.setImgUrlChanged(true);
                this.imgUrl = imgUrl;
            }
            return this;
        }

        private ArgsData setImgUrlChanged(final boolean isQtImgUrl) {
            this.isQtImgUrl = isQtImgUrl;
            return this;
        }

        public int getRoomId() {
            return roomId;
        }

        /**
         * On fresh data, a roomId of 0 equals the stored value, so it is not flagged and the
         * fragment keeps its own default.
         */
        public ArgsData setRoomId(final int roomId) {
            if (this.roomId != roomId) {
                this.setRoomIdChanged(true);
                this.roomId = roomId;
            }
            return this;
        }

        private ArgsData setRoomIdChanged(final boolean isQtRoomId) {
            this.isQtRoomId = isQtRoomId;
            return this;
        }

        public boolean getIsStream() {
            return isStream;
        }

        /**
         * On fresh data only true is flagged; false leaves isQtIsStream unset.
         */
        public ArgsData setIsStream(final boolean isStream) {
            if (this.isStream != isStream) {
                this.setIsStreamChanged(true);
                this.isStream = isStream;
            }
            return this;
        }

        private ArgsData setIsStreamChanged(final boolean isQtIsStream) {
            this.isQtIsStream = isQtIsStream;
            return this;
        }
    }
}

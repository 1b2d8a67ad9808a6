/*
 * Carries MatchDetailActivity's two launch arguments, a name and a room id. On the launching side,
 * builder() gives a shared instance with fresh ArgsData, withQtName and withQtRoomId fill it, and
 * createIntent stores it as one serializable extra keyed by the activity's canonical class name.
 * On the receiving side, injectArgs reads that extra, or falls back to plain "qtName" and
 * "qtRoomId" extras, and copies onto the activity only the values marked as set. Because builder()
 * reuses one static instance, each builder chain should be finished before the next builder()
 * call.
 */
package com.selterel.tga.clean.hometab.matchdetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qtinject.andjump.api.DebugFlags;
import com.qtinject.andjump.api.ComponentBinder;
import com.qtinject.andjump.api.BundleReader;

import java.io.Serializable;

public class QtMatchDetailActivity implements ComponentBinder {
  /**
   * Extra key shared by createIntent and getArgs.
   */
  private static final String EXTRA_ARGS = MatchDetailActivity.class.getCanonicalName();

  /**
   * Never changed here, so start always passes -1; Android returns no result to onActivityResult
   * for a negative request code.
   */
  private int requestCode = -1;

  @Override
  public boolean bind(Object component) {
    // Accepts only MatchDetailActivity instances; anything else, including null, returns false.
    if (component != null && (component instanceof MatchDetailActivity)) {
      MatchDetailActivity target = (MatchDetailActivity) component;
      QtMatchDetailActivity.injectArgs(target);
      return true;
    }
    return false;
  }

  @Override
  public Class getTargetClass() {
    return MatchDetailActivity.class;
  }

  public static class ArgsData implements Serializable {

    private String qtName;
    /**
     * Tells "given" apart from "absent": it becomes true when setQtName receives a value that
     * differs from the current one. On a fresh ArgsData, setQtName(null) leaves it false, so the
     * activity field is left alone.
     */
    private boolean isQtQtName;

    public String getQtName() {
      return qtName;
    }

    public ArgsData setQtName(String qtName) {
      // Compares references, not contents, so an equal but distinct string still marks the value
      // set; the flag is never cleared once true.
      if (this.qtName != qtName) {
        markQtNameSet(true);
        this.qtName = qtName;
      }
      return this;
    }

    private ArgsData markQtNameSet(boolean isSet) {
      this.isQtQtName = isSet;
      return this;
    }

    private String qtRoomId;
    /**
     * Same role as isQtQtName, for the room id.
     */
    private boolean isQtQtRoomId;

    public String getQtRoomId() {
      return qtRoomId;
    }

    public ArgsData setQtRoomId(String qtRoomId) {
      if (this.qtRoomId != qtRoomId) {
        markQtRoomIdSet(true);
        this.qtRoomId = qtRoomId;
      }
      return this;
    }

    private ArgsData markQtRoomIdSet(boolean isSet) {
      this.isQtQtRoomId = isSet;
      return this;
    }

  }

  private static QtMatchDetailActivity instance;

  private ArgsData args;

  private QtMatchDetailActivity() {
  }

  public static QtMatchDetailActivity.ArgsData getArgs(Intent intent) {
    // The serializable extra wins whenever present; the plain extras are read only without it.
    if (intent != null && intent.getSerializableExtra(QtMatchDetailActivity.EXTRA_ARGS) != null) {
      return (QtMatchDetailActivity.ArgsData) intent.getSerializableExtra(QtMatchDetailActivity.EXTRA_ARGS);
    }
    // For a null intent this returns an empty ArgsData, so getArgs never returns null.
    return parseArgsFromIntent(intent);
  }

  public static void injectArgs(MatchDetailActivity target) {
    if (target != null) {
      ArgsData args = QtMatchDetailActivity.getArgs(target.getIntent());
      // Only flagged values overwrite the activity's fields.
      if (args.isQtQtName) {
        target.matchName = (java.lang.String) args.getQtName();
      }
      if (args.isQtQtRoomId) {
        target.roomId = (java.lang.String) args.getQtRoomId();
      }
    }
  }

  private static QtMatchDetailActivity.ArgsData parseArgsFromIntent(Intent intent) {
    QtMatchDetailActivity.ArgsData args = new QtMatchDetailActivity.ArgsData();
    if (intent == null) {
      return args;
    }

    // Each extra is read in its own try so a failure on one still keeps the other; failures are
    // printed only in debug builds.
    try {
      args.setQtName((java.lang.String) BundleReader.readExtra(java.lang.String.class.getCanonicalName(), intent, "qtName"));
    } catch (Exception e) {
      if (DebugFlags.isDebug()) e.printStackTrace();
    }

    try {
      args.setQtRoomId((java.lang.String) BundleReader.readExtra(java.lang.String.class.getCanonicalName(), intent, "qtRoomId"));
    } catch (Exception e) {
      if (DebugFlags.isDebug()) e.printStackTrace();
    }

    return args;
  }

  public static QtMatchDetailActivity builder() {
    if (instance == null) {
      instance = new QtMatchDetailActivity();
    }
    // Replaces the shared instance's args on each call, dropping anything set by an earlier chain.
    instance.args = new QtMatchDetailActivity.ArgsData();
    return instance;
  }

  public QtMatchDetailActivity withQtName(String qtName) {
    args.setQtName(qtName);
    return this;
  }

  public QtMatchDetailActivity withQtRoomId(String qtRoomId) {
    args.setQtRoomId(qtRoomId);
    return this;
  }

  public Intent createIntent(Context context) {
    Intent intent = new Intent(context, MatchDetailActivity.class);
    // The whole ArgsData, set flags included, travels as one extra.
    intent.putExtra(QtMatchDetailActivity.EXTRA_ARGS, this.args);
    return intent;
  }

  public QtMatchDetailActivity start(Activity context) {
    context.startActivityForResult(createIntent(context), requestCode);
    return this;
  }


}

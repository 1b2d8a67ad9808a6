/*
 * Lazily created singleton that answers dual-SIM queries: dual or single support, available SIM
 * slots, IMSI, telephony interface and active data SIM. Each of these first loads a cloud config
 * bundle by a fixed numeric id and, if one exists, passes it to the solution helper; otherwise it
 * asks a lazily created local manager. Most of them catch Throwable and return null, false or -1
 * instead of throwing. Order checks and phone number lookups go straight to their checker and
 * fetcher classes, using the SDK context code and key.
 */
package dualsim.common;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.internal.telephony.ITelephony;

import java.util.ArrayList;

import tmsdk.common.TMDUALSDKContext;

import tmsdkdual.AdapterFetchState;
import tmsdkdual.ChannelConfig;
import tmsdkdual.CloudConfigManager;
import tmsdkdual.DualLog;
import tmsdkdual.GuidManager;
import tmsdkdual.KingCardOrderChecker;
import tmsdkdual.LocalDualSimManager;
import tmsdkdual.PhoneNumberFetcher;
import tmsdkdual.SignatureStore;
import tmsdkdual.SolutionHelper;
import tmsdkdual.SolutionReporter;
import tmsdkdual.TraceLog;

/**
 * 双卡管理
 */
public class DualSimManager implements ISimInterface
{
  public static final String TAG = "DualSimManager";
  public static final boolean IS_TEST_MODE = true;
  /**
   * Volatile so the double-checked locking in getSinglgInstance never hands another thread a
   * partly built instance.
   */
  private static volatile ISimInterface singleInstance = null;
  /**
   * Created on the first query that finds no cloud config, then reused.
   */
  private ISimInterface fallbackManager = null;
  private SolutionHelper solutionHelper = null;

  // Loads the cloud config whose id belongs to the given slot: slot 0, slot 1, or any other slot
  private Bundle getSlotBundle(int slot, int firstSlotId, int secondSlotId, int otherSlotId)
  {
    try
    {
      if (slot == 0)
      {
        return CloudConfigManager.getInstance().getConfig(firstSlotId, false);
      }
      if (slot == 1)
      {
        return CloudConfigManager.getInstance().getConfig(secondSlotId, false);
      }
      // Any slot other than 0 or 1, negative ones included, uses otherSlotId; with getIMSI's ids,
      // slot 2 loads config 1008.
      return CloudConfigManager.getInstance().getConfig(otherSlotId, false);
    }
    catch (Throwable ignored)
    {
    }
    // Null here makes callers behave as if no config exists and use the fallback manager.
    return null;
  }

  private DualSimManager()
  {
    // If getInstance throws, the error is swallowed and solutionHelper stays null; queries that
    // then find a bundle throw, and their own catch blocks return their default result.
    try
    {
      this.solutionHelper = SolutionHelper.getInstance();
      DualLog.info("DualSimManager", "create DualSimManager::constructor");
      return;
    }
    catch (Throwable ignored)
    {
    }
  }

  private ISimInterface getFallbackManager()
  {
    if (this.fallbackManager == null)
      this.fallbackManager = new LocalDualSimManager();
    return this.fallbackManager;
  }

  public static ISimInterface getSinglgInstance()
  {
    if (singleInstance == null)
    {
      synchronized (DualSimManager.class)
      {
        // Checked again under the lock so two threads that both saw null build only one instance.
        if (singleInstance == null)
          singleInstance = new DualSimManager();
      }
    }
    return singleInstance;
  }

  private Bundle getCloudData(int aId)
  {
    try
    {
      Bundle bundle = CloudConfigManager.getInstance().getConfig(aId, false);
      DualLog.debug("DualSimManager", "getCloudData::aId=" + aId + " bundle=" + bundle);
      return bundle;
    }
    catch (Throwable ignored)
    {
    }
    return null;
  }

  @Override
  public void checkOrder(Context context, String phoneNumber, ISimInterface.CheckOrderCallback callback)
  {
    KingCardOrderChecker.checkOrder(context, phoneNumber, TMDUALSDKContext.KC_Code, TMDUALSDKContext.KC_Key, callback);
  }

  @Override
  public void checkOrderAuto(Context context, ISimInterface.CheckOrderCallback callback)
  {
    KingCardOrderChecker.checkOrderAuto(context, TMDUALSDKContext.KC_Code, TMDUALSDKContext.KC_Key, callback);
  }

  @Override
  public OrderCheckResult checkOrderAutoSyn()
  {
    return KingCardOrderChecker.checkOrderAutoSyn(TMDUALSDKContext.getApplicaionContext(), TMDUALSDKContext.KC_Code, TMDUALSDKContext.KC_Key);
  }

  @Override
  public void fetchPhoneNumber(ISimInterface.PhoneNumberCallback callback)
  {
    new PhoneNumberFetcher().fetch(callback);
  }

  @Override
  public PhoneGetResult fetchPhoneNumberSyn()
  {
    return new PhoneNumberFetcher().fetchSync(false);
  }

  @Override
  public int getActiveDataTrafficSimID(Context context)
  {
    int simId;
    try
    {
      Bundle bundle = getCloudData(1022);
      if (bundle != null)
        simId = this.solutionHelper.getActiveDataTrafficSimId(context, bundle);
      else
        simId = getFallbackManager().getActiveDataTrafficSimID(context);
      // 0 means no data SIM, 1 and 2 are the slots 0 and 1
      switch (simId)
      {
      case 0:
        return -1;
      case 1:
        return 0;
      case 2:
        return 1;
      // Values outside 0 to 2 pass through unchanged, so 3 returns 3.
      default:
        return simId;
      }
    }
    catch (Throwable ignored)
    {
      // Failure returns -1, the same value as having no data SIM.
      return -1;
    }
  }

  @Override
  public String getAuthorizedH5Url()
  {
    // Returned only when an Exception escapes the steps below; the normal non-King-card path
    // returns applyUrl instead.
    String url = "https://apply.example/queen/partner/king-omg-tab.html";
    try
    {
      // Fetched before the card check; if this result is null, reading its number in the King card
      // branch throws and the default url is returned.
      PhoneGetResult phoneResult = new PhoneNumberFetcher().fetchSync(true);
      boolean isKingCard = KingCardOrderChecker.checkOrderAutoSyn(TMDUALSDKContext.getApplicaionContext(), TMDUALSDKContext.KC_Code, TMDUALSDKContext.KC_Key).isKingCard;
      String applyUrl = null;
      // The phone number, sign and timestamp are appended together and only when the number is
      // non-empty; the channel comes from ChannelConfig, or from the "kc_channel" environment
      // entry when that is empty.
      if (isKingCard)
      {
        String sign = SignatureStore.getInstance().getSign();
        long timestamp = SignatureStore.getInstance().getTimestamp();
        String channel = ChannelConfig.getInstance().getChannel();
        if (TextUtils.isEmpty(channel))
          channel = TMDUALSDKContext.getStrFromEnvMap("kc_channel");
        url = "https://hd.example/activity/ltwk/index.html#/?logintype=1&src=76";
        if (!TextUtils.isEmpty(phoneResult.getPhoneNumber()))
          url = url + "&tel=" + phoneResult.getPhoneNumber() + "&sign=" + sign + "&timeStamp=" + timestamp;
        if (!TextUtils.isEmpty(channel))
          url = url + "&sdi_from=" + channel;
        TraceLog.trace("DualSimManager", "url built");
        return url;
      }
      String applyChannel = TMDUALSDKContext.getStrFromEnvMap("kc_apply_channel");
      // The apply link is built only for a non-empty channel under 10 characters; otherwise this
      // returns null.
      if ((!TextUtils.isEmpty(applyChannel)) && (applyChannel.length() < 10))
        applyUrl = "https://apply.example/queen/partner/king-omg-tab.html?channel=" + applyChannel + "&sdk_c=" + TMDUALSDKContext.getStrFromEnvMap("channel");
      return applyUrl;
    }
    catch (Exception ignored)
    {
    }
    return url;
  }

  @Override
  public ArrayList<Integer> getAvailableSimPosList(Context context)
  {
    try
    {
      Bundle bundle = getCloudData(1033);
      if (bundle != null)
      {
        return this.solutionHelper.getAvailableSimPosList(context, bundle);
      }
      return getFallbackManager().getAvailableSimPosList(context);
    }
    catch (Throwable ignored)
    {
    }
    return null;
  }

  @Override
  public String getGuid()
  {
    try
    {
      // Gives "" when no GuidManager instance exists, but null if anything throws.
      return GuidManager.getInstance() == null ? "" : GuidManager.getInstance().getGuid();
    }
    catch (Throwable ignored)
    {
    }
    return null;
  }

  @Override
  public String getIMSI(int slot, Context context)
  {
    try
    {
      Bundle bundle = getSlotBundle(slot, 1006, 1007, 1008);
      if (bundle != null)
      {
        return this.solutionHelper.getImsi(slot, context, bundle);
      }
      return getFallbackManager().getIMSI(slot, context);
    }
    catch (Throwable ignored)
    {
    }
    return null;
  }

  @Override
  public ITelephony getITelephony(Context context, int slot)
  {
    try
    {
      Bundle bundle = getSlotBundle(slot, 1003, 1004, 1005);
      if (bundle != null)
      {
        return this.solutionHelper.getITelephony(context, slot, bundle);
      }
      return getFallbackManager().getITelephony(context, slot);
    }
    catch (Throwable ignored)
    {
    }
    return null;
  }

  @Override
  public boolean isAdapter()
  {
    // Short-circuits, so the isSingle config is only loaded when isDual is false.
    return (isDual()) || (isSingle());
  }

  @Override
  public boolean isAdapterFetchSuccessAfterStartup()
  {
    return AdapterFetchState.fetchSuccess;
  }

  @Override
  public boolean isDual()
  {
    try
    {
      Bundle bundle = getCloudData(1001);
      if (bundle != null)
        return this.solutionHelper.isDual(bundle);
      return getFallbackManager().isDual();
    }
    catch (Throwable ignored)
    {
    }
    return false;
  }

  public boolean isMultiSimAvailable(Context context)
  {
    try
    {
      ArrayList<Integer> simPosList = getAvailableSimPosList(context);
      // True only with at least two positions; an empty list, one entry, or null from a failed
      // lookup gives false.
      return (simPosList != null) && (simPosList.size() > 1);
    }
    catch (Throwable ignored)
    {
    }
    return false;
  }

  @Override
  public boolean isSingle()
  {
    try
    {
      Bundle bundle = getCloudData(10005);
      if (bundle != null)
        return this.solutionHelper.isSingle(bundle);
      return getFallbackManager().isSingle();
    }
    catch (Throwable ignored)
    {
    }
    return false;
  }

  /**
   * Reuses the config bundle stored under aId; when none exists nothing is reported, and errorMsg
   * is sent as a one-element array.
   */
  public void reportSolutionResult(int aId, int errorCode, String errorMsg)
  {
    try
    {
      DualLog.debug("DualSimManager", "reportSolutionResult::aId=" + aId + " errorCode=" + errorCode + " errorMsg=" + errorMsg);
      Bundle bundle = getCloudData(aId);
      if (bundle != null)
        SolutionReporter.report(bundle, errorCode, new String[] { errorMsg });
      return;
    }
    catch (Throwable ignored)
    {
    }
  }

}

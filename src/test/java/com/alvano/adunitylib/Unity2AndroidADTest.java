/*
 * Robolectric tests that drive Unity2AndroidAD the way Unity would and check what it sends back to
 * the game. The stubbed UnityPlayer logs each UnitySendMessage under the tag "Unity", and unity()
 * reads that log back so tests can compare ordered message lists. The device-data tests set
 * android_id, SIM state and Build fields through Robolectric shadows, then split
 * GetPhoneBaseData's comma-separated result. The ad stubs load and play synchronously, so each
 * Load/Show pair has finished before the next assertion runs.
 */
package com.alvano.adunitylib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Unity2AndroidADTest {
    /**
     * The two messages expected from a rewarded ad watched to the end. List.equals checks both
     * their order and their count.
     */
    private static final List<String> REWARD = Arrays.asList("YFAdvMgr.CallReward(0)", "YFAdvMgr.CloseAdToServer(0)");

    /**
     * JUnit 4 creates a new test-class instance for each test, so every test starts with its own
     * plugin.
     */
    private final Unity2AndroidAD plugin = new Unity2AndroidAD();

    @Before
    public void startUnity() {
        // The stubbed UnityPlayer leaves currentActivity null, so it is set before each test.
        // setup() drives the Activity through create, start and resume.
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** What reached Unity so far, as "object.method(arg)". */
    private static List<String> unity() {
        List<String> messages = new ArrayList<>();
        // Only entries logged under "Unity" are kept, which are the ones the stubbed
        // UnitySendMessage writes. Any other log lines the plugin writes are left out.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static void setSimState(int state) {
        // The TelephonyManager is fetched from the same Activity the plugin uses, so the shadowed
        // SIM state is the state the plugin reads.
        TelephonyManager telephony = (TelephonyManager) Unity2AndroidAD.getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setSimState(state);
    }

    @Test
    public void phoneBaseDataHasNineFieldsInOrder() {
        Settings.System.putString(Unity2AndroidAD.getActivity().getContentResolver(), "android_id", "device-1");
        setSimState(TelephonyManager.SIM_STATE_READY);
        ShadowBuild.setModel("Model-X");
        ShadowBuild.setFingerprint("brand/fingerprint");
        ShadowBuild.setBrand("Brand-Y");

        // Expected field order: android id, MAC, SIM flag ("1" for READY), model, fingerprint,
        // release, build ID, display, brand. The MAC comes from the plugin's own getMacAddress, so
        // its value is not fixed here. None of the set values contains a comma, so split yields
        // exactly nine fields.
        assertArrayEquals(new String[] {"device-1", Unity2AndroidAD.getMacAddress(), "1", "Model-X", "brand/fingerprint",
                        Build.VERSION.RELEASE, Build.ID, Build.DISPLAY, "Brand-Y"},
                plugin.GetPhoneBaseData().split(","));
    }

    @Test
    public void simFlagIsZeroOnlyForAbsentOrUnknown() {
        // Traced through index 2 of the split result: ABSENT gives "0", UNKNOWN gives "0",
        // PIN_REQUIRED gives "1". A failure message names the numeric state that failed.
        int[] states = {TelephonyManager.SIM_STATE_ABSENT, TelephonyManager.SIM_STATE_UNKNOWN, TelephonyManager.SIM_STATE_PIN_REQUIRED};
        String[] flags = {"0", "0", "1"};
        for (int i = 0; i < states.length; i++) {
            setSimState(states[i]);
            assertEquals("SIM state " + states[i], flags[i], plugin.GetPhoneBaseData().split(",")[2]);
        }
    }

    @Test
    public void initSdkHandsEachIdToItsOwnSdk() {
        // An empty first id leaves the Baidu stub without an app id, so its load fails and its
        // show sends nothing. The second id ("5001") lets the Kuaishou load succeed.
        plugin.InitSDK("", "5001", "Game");
        plugin.LoadBaiDuReward("1001");
        plugin.ShowBaiDuReward("1001");
        assertEquals(Collections.emptyList(), unity());
        plugin.LoadKsRewardAd(9001);
        plugin.ShowKuaiShouRewardAdv(9001);
        assertEquals(REWARD, unity());

        // Clearing the log makes the second half's assertions see only the messages it causes
        // itself.
        ShadowLog.clear();
        // A second InitSDK overwrites both stubs' static app ids. Kuaishou now has an empty id and
        // fails, while Baidu succeeds.
        plugin.InitSDK("baidu-sid", "", "Game");
        plugin.LoadKsRewardAd(9001);
        plugin.ShowKuaiShouRewardAdv(9001);
        assertEquals(Collections.emptyList(), unity());
        plugin.LoadBaiDuReward("1001");
        plugin.ShowBaiDuReward("1001");
        assertEquals(REWARD, unity());
    }

    @Test
    public void kuaishouRewardAdRewardsClosesAndReloads() {
        plugin.InitSDK("baidu-sid", "5001", "Game");
        plugin.LoadKsRewardAd(9001);
        plugin.ShowKuaiShouRewardAdv(9001);
        assertEquals(REWARD, unity());
        // The Kuaishou stub disables an ad after one play, and no new load call is made. Four
        // messages (two reward pairs) therefore show that the plugin fetched a fresh ad after the
        // first one closed.
        plugin.ShowKuaiShouRewardAdv(9001);
        assertEquals(4, unity().size());
    }

    @Test
    public void kuaishouInterstitialIsShownAtOnce() {
        plugin.InitSDK("baidu-sid", "5001", "Game");
        // No load call comes first, so the single expected message shows that this one call both
        // loads and displays the interstitial.
        plugin.ShowKuaiShouInterstitialAd(9002);
        assertEquals(Collections.singletonList("YFAdvMgr.AddFullAdToServer(3,5)"), unity());
    }

    @Test
    public void baiduRewardAdWatchedThroughRewardsClosesAndReloads() {
        plugin.InitSDK("baidu-sid", "5001", "Game");
        plugin.LoadBaiDuReward("1001");
        plugin.ShowBaiDuReward("1001");
        assertEquals(REWARD, unity());
        // The stub's show() clears ready. Reading true here therefore shows the plugin loaded
        // another ad after the close.
        assertTrue(plugin.mRewardVideoAd.isReady());
    }

    @Test
    public void baiduRewardAdClosedEarlyGivesNoReward() {
        plugin.InitSDK("baidu-sid", "5001", "Game");
        plugin.LoadBaiDuReward("1001");
        // A playScale below 1 makes the stub call onAdSkip instead of playCompletion and
        // onRewardVerify. The finally block restores the static value so later tests get full
        // plays.
        RewardVideoAd.playScale = 0.5f;
        try {
            plugin.ShowBaiDuReward("1001");
        } finally {
            RewardVideoAd.playScale = 1f;
        }
        assertEquals(Collections.singletonList("YFAdvMgr.CloseAdToServer(0)"), unity());
    }

    @Test
    public void baiduInterstitialPresentsAndIsReadyAgain() {
        plugin.InitSDK("baidu-sid", "5001", "Game");
        plugin.LoadBaiDuIntersititialAd("2001");
        plugin.ShowBaiDuIntersititialAd();
        assertEquals(Collections.singletonList("YFAdvMgr.AddFullAdToServer(3,3)"), unity());
        // The stub's showAd() clears ready, so readiness after the show means the plugin reloaded
        // after onAdDismissed.
        assertTrue(plugin.mBaidDuInterstitialAd.isAdReady());
    }

    @Test
    public void showWithNothingReadyOnlyLoads() {
        // With both ids empty, the Baidu interstitial load fails; the second InitSDK then supplies
        // working ids.
        plugin.InitSDK("", "", "Game");
        plugin.LoadBaiDuIntersititialAd("2001");
        plugin.InitSDK("baidu-sid", "5001", "Game");

        // Nothing is ready at this point, so the first round of shows must send nothing. The
        // second round plays all three ads, in call order.
        plugin.ShowKuaiShouRewardAdv(9001);
        plugin.ShowBaiDuReward("1001");
        plugin.ShowBaiDuIntersititialAd();
        assertEquals(Collections.emptyList(), unity());

        plugin.ShowKuaiShouRewardAdv(9001);
        plugin.ShowBaiDuReward("1001");
        plugin.ShowBaiDuIntersititialAd();
        assertEquals(Arrays.asList("YFAdvMgr.CallReward(0)", "YFAdvMgr.CloseAdToServer(0)",
                "YFAdvMgr.CallReward(0)", "YFAdvMgr.CloseAdToServer(0)", "YFAdvMgr.AddFullAdToServer(3,3)"), unity());
    }
}

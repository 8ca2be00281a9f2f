/*
 * Connects a Unity game to two Android ad SDKs, KsAdSDK and Mobads, and reports device details.
 * getActivity finds the host activity by reflection and caches it. callUnity sends results back to
 * the YFAdvMgr object. InitSDK configures both SDKs. Each Load method keeps one ad in an instance
 * field, and the matching Show method plays that ad or starts a new load when none is ready.
 * Listeners that handle a close report it to Unity and load the next ad.
 */
package com.alvano.adunitylib;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BDDialogParams;
import com.baidu.mobads.sdk.api.InterstitialAd;
import com.baidu.mobads.sdk.api.InterstitialAdListener;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.SdkConfig;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class Unity2AndroidAD {
    /**
     * Static, so one cached activity serves every instance; it stays null until a lookup in
     * getActivity succeeds.
     */
    private static Activity _unityActivity;

    public static Activity getActivity()
    {
        // The lookup runs only while the cache is empty, so a failed lookup or a null
        // currentActivity returns null now and is retried on the next call.
        if (_unityActivity == null)
        {
            try {
                Class<?> unityPlayerClass = Class.forName("com.unity3d.player.UnityPlayer");
                // currentActivity is static, so the argument to get is ignored; the listed
                // reflection errors are swallowed and leave the cache null.
                _unityActivity = (Activity) unityPlayerClass.getDeclaredField("currentActivity").get(unityPlayerClass);
            } catch (ClassNotFoundException | IllegalAccessException | NoSuchFieldException ignored)
            {

            }
        }
        return _unityActivity;
    }


    /**
     * Joins nine fields with commas: Android ID, MAC address, 1 or 0 for SIM presence, then model,
     * fingerprint, release, id, display and brand from Build. A failure in any of the first three
     * lookups yields an empty string, an empty string or 0 in its place instead of throwing.
     */
    public String GetPhoneBaseData()
    {
        String deviceId ="";
        String macAddress ="";
        Boolean isSIM = false;
        try {
            deviceId= Settings.System.getString(getActivity().getContentResolver(),Settings.Secure.ANDROID_ID);
        }catch(Exception ex)
        {
            deviceId="";
        }

        try {
            macAddress= getMacAddress();
        }catch(Exception ex)
        {
            macAddress="";
        }
        try{
            isSIM=ishasSimCard(getActivity());

        }catch (Exception ex)
        {
            isSIM = false;
        }
        // Example: with ID "abc", MAC "0A:FF" and a SIM present, the line starts "abc,0A:FF,1,"
        // and the six Build values follow in that order.
        return deviceId+","+macAddress+","+(isSIM?"1":"0")+","+Build.MODEL+","+Build.FINGERPRINT+","+Build.VERSION.RELEASE+","+Build.ID+
                ","+Build.DISPLAY+","+Build.BRAND;
    }



    /**
     * Counts the SIM as present unless the state is SIM_STATE_ABSENT or SIM_STATE_UNKNOWN, so
     * SIM_STATE_PIN_REQUIRED still returns true.
     */
    public static boolean ishasSimCard(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        int simState = telephonyManager.getSimState();
        boolean result = true;
        switch (simState) {
            case TelephonyManager.SIM_STATE_ABSENT:
                result = false; // 没有SIM卡
                break;
            case TelephonyManager.SIM_STATE_UNKNOWN:
                result = false;
                break;
        }
        return result;
    }

    /**
     * Tries eth1 first and falls back to wlan0. If neither exists, its hardware address is
     * unavailable, or a SocketException occurs, the fixed placeholder string is returned.
     */
    public static String getMacAddress() {
        StringBuffer strBuff = new StringBuffer();
        try {
            NetworkInterface networkInterface = NetworkInterface.getByName("eth1");
            if(networkInterface==null)
            {
                networkInterface = NetworkInterface.getByName("wlan0");
            }
            if(networkInterface==null)
                return "02:00:00:00:00:02";
            byte[] address = networkInterface.getHardwareAddress();
            if(address==null)
                return "02:00:00:00:00:02";
            for (byte b : address) {
                // %02X prints each byte as two uppercase hex digits and treats a negative byte as
                // unsigned, so bytes {0x0A, -1} build "0A:FF:" and the trailing colon is trimmed
                // below.
                strBuff.append(String.format("%02X:", b));
            }
            // With a zero-length hardware address there is no colon to trim, and the empty string
            // is returned.
            if (strBuff.length() > 0) {
                strBuff.deleteCharAt(strBuff.length() - 1);
            }
            return strBuff.toString();
        } catch (SocketException e) {
            e.printStackTrace();
            return "02:00:00:00:00:02";
        }
    }



    // 通过反射调用 UnityPlayer.UnitySendMessage
    boolean callUnity(String gameObject, String methods, String args)
    {
        // UnitySendMessage is static, so the class passed to invoke is ignored. The result is true
        // once the call completes, and false when the class or method is missing or the call
        // throws.
        try {
            Class<?> unityPlayerClass = Class.forName("com.unity3d.player.UnityPlayer");
            Method method = unityPlayerClass.getMethod("UnitySendMessage", String.class, String.class, String.class);
            method.invoke(unityPlayerClass, gameObject, methods, args);
            return true;
        }  catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException ignored)
        {

        }
        return false;
    }

    //##############################################################快手START############################################################
    private KsRewardVideoAd mKsRewardVideoAd;

    /**
     * Passes kuaishouAppID and appName to KsAdSDK. Then it builds and initialises the Mobads
     * config from baiduAppSID and appName, and turns on the Mobads device-ID, location, storage
     * and app-list permission settings. The load methods below request ads through these SDKs.
     */
    public void InitSDK(String baiduAppSID,String kuaishouAppID,String appName)
    {
        KsAdSDK.init(getActivity(), new SdkConfig.Builder()
                .appId(kuaishouAppID) // 必填
                .appName(appName)  // 必填
                .showNotification(true)  // 是否展示下载通知栏
                .debug(true) // 是否开启调试模式
                .build());

        //百度
        BDAdConfig adConfig = new BDAdConfig.Builder()
                .setAppName(appName)
                .setAppsid(baiduAppSID)
                .setDialogParams(new BDDialogParams.Builder()
                        .setDlDialogType(0)
                        .setDlDialogAnimStyle(0)
                        .build())
                .build(getActivity());
        adConfig.init();

        MobadsPermissionSettings.setPermissionReadDeviceID(true);
        MobadsPermissionSettings.setPermissionLocation(true);
        MobadsPermissionSettings.setPermissionStorage(true);
        MobadsPermissionSettings.setPermissionAppList(true);
    }

    //加载广告
    public void LoadKsRewardAd(long posID) {
        // Cleared first, so until the new load succeeds the show path finds null and starts
        // another load.
        mKsRewardVideoAd= null;
        KsScene scene = new KsScene.Builder(posID).build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> adList) {
                // Keeps only the first ad of a non-empty list; after an error or an empty list the
                // field stays null.
                if (adList != null && adList.size() > 0) {
                    mKsRewardVideoAd = adList.get(0);
                }
            }

            @Override
            public void onRequestResult(int adNumber) {
            }
        });
    }

    //显示广告
    public void ShowKuaiShouRewardAdv(long posID)
    {
        // With no loaded and enabled ad this call only starts a load, and the caller has to call
        // again to show.
        showRewardVideoAd_KS(null,posID);
    }

    private void showRewardVideoAd_KS(KsVideoPlayConfig videoPlayConfig, long posID) {
        // isAdEnable is checked as well as null, so a held ad that is no longer enabled gets a
        // fresh load and is not shown.
        if (mKsRewardVideoAd != null && mKsRewardVideoAd.isAdEnable()) {
            mKsRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                }

                @Override
                public void onPageDismiss() {
                    // Tells Unity the ad closed, then loads the next ad for the posID captured
                    // from this show call.
                    callUnity("YFAdvMgr","CloseAdToServer","0");
                     LoadKsRewardAd(posID);
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                }

                @Override
                public void onVideoPlayEnd() {
                }

                @Override
                public void onVideoPlayStart() {
                }

                @Override
                public void onVideoSkipToEnd(long playDuration) {
                }

                @Override
                public void onRewardVerify() {
                    // The reward reaches Unity only from this verification callback, not from play
                    // end or dismiss.
                    callUnity("YFAdvMgr","CallReward","0");
                }
            });
            mKsRewardVideoAd.showRewardVideoAd(getActivity(), videoPlayConfig);
        }else
        {
            LoadKsRewardAd(posID);
        }
    }


    private KsInterstitialAd mKsInterstitialAd;

    public void LoadKsInterstitialAd(long posID) {
        // Cleared before each load, so a failed request leaves nothing for showInterstitialAd_KS
        // to display.
        mKsInterstitialAd = null;
        KsScene scene = new KsScene.Builder(posID).build();
        KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> adList) {
                if (adList != null && adList.size() > 0) {
                    mKsInterstitialAd = adList.get(0);
                    // The ad is displayed from inside the load callback with a default play
                    // config, so a successful load shows it at once.
                    KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                            .build();
                    showInterstitialAd_KS(videoPlayConfig);
                }
            }

            @Override
            public void onRequestResult(int adNumber) {
            }
        });
    }

    public void ShowKuaiShouInterstitialAd(long posID)
    {
        // Showing is just a fresh load: the ad appears only when onInterstitialAdLoad gets a
        // non-empty list, and nothing happens on error.
        LoadKsInterstitialAd(posID);
    }

    private void showInterstitialAd_KS(KsVideoPlayConfig videoPlayConfig) {
        if (mKsInterstitialAd != null) {
            mKsInterstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                @Override
                public void onAdClicked() {
                }

                @Override
                public void onPageDismiss() {
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                }

                @Override
                public void onVideoPlayEnd() {
                }

                @Override
                public void onVideoPlayStart() {
                }

                @Override
                public void onSkippedAd() {
                }

                @Override
                public void onAdShow() {
                    // Sends the fixed argument "3,5" on display; no close handler reloads here, so
                    // each later show call loads again.
                    callUnity("YFAdvMgr","AddFullAdToServer","3,5");
                }

                @Override
                public void onAdClosed() {
                }
            });
            mKsInterstitialAd.showInterstitialAd(getActivity(), videoPlayConfig);
        }
    }


    //##############################################################快手END############################################################

    //##############################################################百度START############################################################
    public RewardVideoAd mRewardVideoAd;



    //激励广告
    public void LoadBaiDuReward(final String baidu_RewardID)
    {
        Log.e("test","LoadBaiDuRewardAdv");
        // Each call builds a new RewardVideoAd and replaces the field; the final baidu_RewardID
        // lets the close listener reload with the same id.
        mRewardVideoAd = new RewardVideoAd(getActivity(), baidu_RewardID, new RewardVideoAd.RewardVideoAdListener() {

            @Override
            public void onAdShow() {
            }

            // 广告视频下载+缓存成功
            @Override
            public void onVideoDownloadSuccess() {
                Log.e("LoadBaiDuRewardAdv","onVideoDownloadSuccess");
            }

            @Override
            public void onRewardVerify(boolean result) {
            }

            // 广告播放完成
            @Override
            public void playCompletion() {
            }

            @Override
            public void onVideoDownloadFailed() {
                Log.e("LoadBaiDuRewardAdv","onVideoDownloadFailed");
            }

            @Override
            public void onAdClick() {
            }

            // 广告被关闭，包括已经播放完毕，或者用户点击跳过时触发的此回调。
            // float: 0.0~1.0范围，具体表示已播放视频的进度信息
            @Override
            public void onAdClose(float playScale) {
                // A reward needs at least 66% of the video played: playScale 0.7 calls CallReward
                // and 0.5 does not. Either way the field is cleared, so ShowBaiDuReward cannot
                // replay the closed ad, the close is reported and a reload starts.
                if(playScale>=0.66)
                    callUnity("YFAdvMgr","CallReward","0");
                mRewardVideoAd = null;
                callUnity("YFAdvMgr","CloseAdToServer","0");
                LoadBaiDuReward(baidu_RewardID);
            }

            @Override
            public void onAdFailed(String error) {
                Log.e("LoadBaiDuRewardAdv",error);
            }

            @Override
            public void onAdLoaded() {
            }

            // 用户点击“跳过视频”回调
            @Override
            public void onAdSkip(float playScale) {

            }
        }, true);

        mRewardVideoAd.load();
    }



    public void ShowBaiDuReward(final String baidu_RewardID)
    {
        // Shows only an ad that is ready; otherwise it starts a load, and the caller has to call
        // again once the ad is ready.
        if (mRewardVideoAd != null && mRewardVideoAd.isReady()) {
            mRewardVideoAd.show();
        } else {
            LoadBaiDuReward(baidu_RewardID);
        }
    }


    //##############################################################百度END############################################################

    //##############################################################百度插屏START############################################################

    public InterstitialAd mBaidDuInterstitialAd;

    public void LoadBaiDuIntersititialAd(String placementID)
    {

        // Each call replaces any earlier instance; the listener reads the field, so after a
        // dismissal it reloads whichever instance is current then.
        mBaidDuInterstitialAd = new InterstitialAd(getActivity(), placementID);
        mBaidDuInterstitialAd.setListener(new InterstitialAdListener() {
            @Override
            public void onAdClick(InterstitialAd ad) {

            }

            @Override
            public void onAdPresent() {
                // Sends the fixed argument "3,3" to Unity when the ad is presented.
                callUnity("YFAdvMgr","AddFullAdToServer","3,3");
            }

            @Override
            public void onAdFailed(String error) {
                Log.e("xxx",error);
            }

            @Override
            public void onAdDismissed() {
                mBaidDuInterstitialAd.loadAd();
            }


            @Override
            public void onAdReady() {
            }
        });
        mBaidDuInterstitialAd.loadAd();
    }

    public void ShowBaiDuIntersititialAd() {
        // Precondition: LoadBaiDuIntersititialAd must have run, since the field is used with no
        // null check. When the ad is not ready, this only calls loadAd on the same instance.
        if (mBaidDuInterstitialAd.isAdReady()) {
            Log.e("LoadBaiDuInterstitialAd","ShowBaiDuInterstitialAd");
            // showAd is posted to the activity's UI thread, so it runs after this method has
            // returned.
            getActivity().runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            mBaidDuInterstitialAd.showAd();
                        }
                    }
            );
        } else {
            mBaidDuInterstitialAd.loadAd();
        }
    }
}
//##############################################################百度插屏END############################################################

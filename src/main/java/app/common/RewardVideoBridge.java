/*
 * Exposes a reward video ad through the Bridge protocol. call dispatches on an int type code,
 * either to the wrapped ad or to the incoming ValueSet. Getter codes return a value and fall back
 * to a default when no ad is held, while action codes return null. Once code 40011 clears the ad,
 * every ad call is skipped and the getters give their defaults.
 */
package app.common;

import android.app.Activity;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import java.util.Map;

/**
 * 激励视频
 */
public class RewardVideoBridge implements Bridge {
    /**
     * Set only by code 40009; nothing here reads it.
     */
    public Bridge callbackBridge;
    public RewardVideoAD rewardVideoAd;

    @Override
    public <T> T call(int type, ValueSet valueSet, Class<T> aClass) {
        //getECPM
        if (type == 40003) {
            // With no ad the ECPM is -1; the method returns whatever DebugLog.logValue gives back.
            int ecpm = rewardVideoAd != null ? rewardVideoAd.getECPM() : -1;
            return (T) DebugLog.logValue(Strings.decode(""), new StringBuilder(), ecpm, ecpm);
        }
        //sendAdBidECPM
        if (type == 40007) {
            if (rewardVideoAd != null) {

                // The bid comes from key 50007 of the ValueSet.
                int ecpm = valueSet.intValue(50007);
                AdLog.log(Strings.decode("") + ecpm);
                rewardVideoAd.setBidECPM(ecpm);
            }
        }
        //getECPMLevel
        if (type == 40004) {
            String ecpmLevel = rewardVideoAd != null ? rewardVideoAd.getECPMLevel() : "";
            AdLog.log(Strings.decode("") + ecpmLevel);
            return (T) ecpmLevel;
        }
        //showRewardVideoAd
        if (type == 40008) {
            Activity activity = (Activity) valueSet.objectValue(50008, Activity.class);
            // Nothing is shown unless both the ad and an Activity are present.
            if (rewardVideoAd != null && activity != null) {
                AdLog.log(Strings.decode("") + activity);
                rewardVideoAd.showAD(activity);
            }
        }
        //set callback bridge
        if (type == 40009) {
            this.callbackBridge = (Bridge) valueSet.objectValue(50009, Bridge.class);
        }
        //isReadyStatus
        if (type == 40010) {
            Boolean flag = rewardVideoAd != null ? rewardVideoAd.isValid() : false;
            DebugLog.logValue(Strings.decode(""), new StringBuilder(), flag);
            return (T) flag;
        }
        //destroyAd
        if (type == 40011) {
            AdLog.log(Strings.decode(""));
            if (rewardVideoAd != null) {
                // After this, 40012 returns true, 40004 an empty string, 40010 false and 40015
                // null.
                rewardVideoAd = null;
            }
        }
        //isDestroyed
        if (type == 40012) {
            Boolean isDestroy = rewardVideoAd == null;
            DebugLog.logValue(Strings.decode(""), new StringBuilder(), isDestroy);
            return (T) isDestroy;
        }
        // 展示胜出
        if (type == 40013) {
            int ecpm = valueSet.intValue(40013);
            AdLog.log(Strings.decode("") + ecpm);
            if (rewardVideoAd != null) {
                rewardVideoAd.sendWinNotification(ecpm);
            }
        }
        // 竞价失败
        if (type == 40014) {
            Map<String, Object> map = (Map<String, Object>) valueSet.objectValue(50010, Map.class);
            DebugLog.logValue(Strings.decode(""), new StringBuilder(), map);
            // A loss is sent only when the looked-up value is a BiddingLossReason;
            // BiddingLossMapper maps it to an int, and the other two arguments are 0 and null.
            if (map != null && rewardVideoAd != null) {
                Object obj = map.get(Strings.decode(""));
                if (obj instanceof MediationConstant.BiddingLossReason) {
                    int reason = BiddingLossMapper.toLossReason((MediationConstant.BiddingLossReason) obj);
                    rewardVideoAd.sendLossNotification(0, reason, null);
                }
            }
        }
        //get extra info
        if (type == 40015) {
            Map<String, Object> extraInfo = rewardVideoAd != null ? rewardVideoAd.getExtraInfo() : null;
            DebugLog.logValue(Strings.decode(""), new StringBuilder(), extraInfo);
            return (T) extraInfo;
        }
        // Action codes and unknown codes end here, since only getter branches return early.
        return null;
    }

    @Override
    public ValueSet values() {
        // No values are exposed.
        return null;
    }

    public RewardVideoBridge(RewardVideoAD rewardVideoAD) {
        this.rewardVideoAd = rewardVideoAD;
    }
}

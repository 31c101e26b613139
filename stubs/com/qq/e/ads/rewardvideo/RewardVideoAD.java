// Stand-in for the Tencent ad SDK's reward video ad: holds the values it is given, shows no ad.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;

import java.util.Map;

public class RewardVideoAD {
    public int ecpm, bidEcpm, winPrice, lossPrice, lossReason;
    public String ecpmLevel, lossAdnId;
    public boolean valid;
    public Activity shownIn;
    public Map<String, Object> extraInfo;

    public int getECPM() { return ecpm; }
    public void setBidECPM(int price) { bidEcpm = price; }
    public String getECPMLevel() { return ecpmLevel; }
    public void showAD(Activity activity) { shownIn = activity; }
    public boolean isValid() { return valid; }
    public void sendWinNotification(int price) { winPrice = price; }
    public void sendLossNotification(int price, int reason, String adnId) { lossPrice = price; lossReason = reason; lossAdnId = adnId; }
    public Map<String, Object> getExtraInfo() { return extraInfo; }
}

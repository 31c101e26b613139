// Stand-in for the Pangle mediation SDK's constants: only the bidding loss reasons.
package com.bytedance.sdk.openadsdk.mediation;

public class MediationConstant {
    public enum BiddingLossReason { LOW_PRICE, TIME_OUT, NO_AD, OTHER }
}

/*
 * Converts a mediation bidding loss reason into an integer code with a single switch.
 */
package app.common;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;

/** Maps the mediation layer's bidding loss reason to the reward video network's loss reason code. */
public final class BiddingLossMapper {
    public static final int LOW_PRICE = 1, TIME_OUT = 2, NO_AD = 3, OTHER = 10001;

    public static int toLossReason(MediationConstant.BiddingLossReason reason) {
        switch (reason) {
            case LOW_PRICE: return LOW_PRICE;
            case TIME_OUT: return TIME_OUT;
            case NO_AD: return NO_AD;
            // Any reason without its own case becomes OTHER; a null reason throws
            // NullPointerException, as any switch on a null enum does.
            default: return OTHER;
        }
    }
}

/*
 * Sends every request for the VIP offer to one guide screen, started from the app context. The
 * source is only logged, and the Opener instance simply calls the static open.
 */
package app.common;

import com.dl.topw.small.widget.ui.act.VoiceVipGuideActivity;

/** Opens the VIP offer; billing is a stand-in that stays unpaid. */
public final class VipManager {
    public static final Opener instance = new Opener();

    public static void open(String source) {
        LogUtil.d("VipManager", "open " + source);
        VoiceVipGuideActivity.start(AppEnvironment.Holder.INSTANCE.getContext());
    }

    public static final class Opener {
        public void open(String source) {
            VipManager.open(source);
        }
    }
}

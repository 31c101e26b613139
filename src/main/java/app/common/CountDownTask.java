/*
 * CountDownManager drives the task through start and cancel. The task clears view.isCounting both
 * when it reaches zero and when it is cancelled.
 */
package app.common;

import android.os.Handler;
import android.os.Looper;

import com.sdk.globals.payment.ui.ve.RedPackageView;

/** Writes the seconds left into the red package's count each interval on the main looper; ends at zero. */
public class CountDownTask implements Runnable {
    public final int id;
    private final RedPackageView view;
    private final long interval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long left;

    public CountDownTask(RedPackageView view, int id, long millis, long interval) {
        this.view = view;
        this.id = id;
        this.left = millis;
        this.interval = interval;
    }

    void start() {
        handler.post(this);
    }

    void cancel() {
        // Removing the callback stops any run still queued on the handler.
        handler.removeCallbacks(this);
        view.isCounting = false;
    }

    @Override
    public void run() {
        // Clamping and integer division give, for 2500 ms at a 1000 ms interval, 00:02, 00:01 and
        // 00:00. A final 00:00 shows when left is -500, and the run stops there.
        view.countDownText.setText(TimeFormatter.format(Math.max(0, left) / 1000));
        if (left <= 0) {
            view.isCounting = false;
            return;
        }
        left -= interval;
        handler.postDelayed(this, interval);
    }
}

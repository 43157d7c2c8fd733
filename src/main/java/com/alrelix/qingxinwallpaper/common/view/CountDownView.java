/*
 * A TextView that counts down from a set duration with a CountDownTimer ticking every 10 ms. It
 * shows the time left as hours, minutes, seconds and hundredths, and tells a CountFinish callback
 * when time runs out. setTime must be called before startRun; stopRun only cancels the timer.
 */
package com.alrelix.qingxinwallpaper.common.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

public class CountDownView extends TextView {
    CountDownTimer countDownTimer;

    int hour, minute, second, millisecond, totalMillis;

    CountFinish thisCountDown;

    Context context;

    /**
     * Only setRun changes this flag; startRun and stopRun leave it as it is.
     */
    boolean run = false;

    public CountDownView(Context context) {
        super(context);
        this.context = context;
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setTime(int hour, int minute, int second, int millisecond) {
        this.hour = hour;
        this.minute = minute;
        this.second = second;
        this.millisecond = millisecond;
        // Example: 1 h, 2 min, 3 s, 40 ms gives (3600+120+3)*1000+40 = 3723040. The int arithmetic
        // wraps beyond about 596 hours.
        this.totalMillis = ((hour * 60 * 60 + minute * 60 + second) * 1000) + millisecond;
    }

    /**
     * Leaves the hour, minute, second and millisecond fields untouched; only totalMillis drives
     * the timer.
     */
    public void setTime(int second) {
        this.totalMillis = second * 1000;
    }

    public void startRun() {
        // A zero duration skips the timer and reports finish at once.
        if (totalMillis != 0) {
            countDownTimer = new CountDownTimer(this.totalMillis, 10) {
                @Override
                public void onTick(long leftDate) {
                    int hour = (int) (leftDate / 60 / 60 / 1000);
                    leftDate -= hour * 60 * 60 * 1000;
                    int minute = (int) (leftDate / 60 / 1000);
                    leftDate -= minute * 60 * 1000;
                    int second = (int) (leftDate / 1000);
                    leftDate -= second * 1000;
                    // Trace for 3723045 ms left: 1 hour, leaving 123045; 2 min, leaving 3045; 3 s,
                    // leaving 45; 45/10 = 4. So the last field shows hundredths of a second.
                    int millisecond = (int) (leftDate / 10);
                    // An all-zero reading is not written, which leaves onFinish to set the final
                    // text after calling the callback.
                    if (!(hour == 0 && minute == 0 && second == 0 && millisecond == 0))
                        setText(String.format("%02d", hour) + ":" + String.format("%02d", minute) + ":" + String.format("%02d", second) + ":" + String.format("%02d", millisecond));
                }

                @Override
                public void onFinish() {
                    if (thisCountDown != null)
                        thisCountDown.CountFinish();
                    setText("00:00:00:00");
                }
            };
            countDownTimer.start();
        } else {
            if (thisCountDown != null)
                thisCountDown.CountFinish();
        }
    }

    public void stopRun() {
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    public void setFinish(CountFinish countFinish) {
        thisCountDown = countFinish;
    }

    public void setCountFinish(CountFinish countFinish) {
        thisCountDown = countFinish;
    }

    public boolean isRun() {
        return run;
    }

    public void setRun(boolean run) {
        this.run = run;
    }

    public interface CountFinish {
        public void CountFinish();
    }
}

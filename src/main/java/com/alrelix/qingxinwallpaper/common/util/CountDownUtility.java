/*
 * Runs an Android CountDownTimer for a preset duration and reports the time left as zero-padded
 * hour, minute, second and hundredths strings. A setTime overload must run before startRun, and
 * each startRun builds a new timer from totalMillis. The two listeners are read on every tick and
 * at finish, so they can be set or replaced while the timer runs.
 */
package com.alrelix.qingxinwallpaper.common.util;

import android.os.CountDownTimer;

/**
 * 倒计时工具
 */
public class CountDownUtility {
    int hour;
    int minute;
    int second;
    int mill;
    int totalMillis;//总倒计时毫秒数
    boolean run = false;
    CountDownTimer countDownTimer;
    CountDown thisCountDown;
    FinishDown secondCountDown;

    public void setTime(int hour, int minute, int second, int mill) {
        this.hour = hour;
        this.minute = minute;
        this.second = second;
        this.mill = mill;

        // Example: setTime(1, 2, 3, 40) gives 3,600,000 + 120,000 + 3,000 + 40 = 3,723,040 ms. The
        // timer uses only this total; the four fields just keep the inputs.
        this.totalMillis = hour * 60 * 60 * 1000 + minute * 60 * 1000 + second * 1000 + mill;
    }

    /**
     * Takes milliseconds directly and leaves the hour to mill fields as they were.
     */
    public void setTime(int time) {
        this.totalMillis = time;
    }

    public void startRun() {
        // A 10 ms interval lets the hundredths digit change, though Android may deliver ticks less
        // often.
        countDownTimer = new CountDownTimer(totalMillis, 10) {

            @Override
            public void onTick(long millisUntilFinished) {
                int hour = (int) (millisUntilFinished / 3600L / 1000L);
                millisUntilFinished -= hour * 60 * 60 * 1000;
                int minute = (int) (millisUntilFinished / 60L / 1000L);

                millisUntilFinished -= minute * 60 * 1000;
                int second = (int) (millisUntilFinished / 1000);

                millisUntilFinished -= second * 1000;
                // mill is hundredths of a second, not milliseconds. Trace for 3,723,040 ms left:
                // hour 1, 123,040 remain; minute 2, 3,040 remain; second 3, 40 remain; mill 4.
                // These are shown as "01", "02", "03", "04".
                int mill = (int) (millisUntilFinished / 10);
                if (null != thisCountDown) {
                    thisCountDown.duringCount(String.format("%02d", hour), String.format("%02d", minute), String.format("%02d", second), String.format("%02d", mill));
                }
            }

            @Override
            public void onFinish() {
                if (null != thisCountDown) {
                    thisCountDown.finishCount();
                }
                // The CountDown listener's finishCount runs before finishDown.
                if (null != secondCountDown) {
                    secondCountDown.finishDown();
                }
            }
        };
        countDownTimer.start();

    }

    public void cancelRun() {
        // The null check covers cancelRun before any startRun. After cancel, neither finish
        // callback fires.
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
    }

    public interface CountDown {
        void duringCount(String hour, String minute, String second, String mill);

        void finishCount();
    }

    public void setCountDown(CountDown cd) {
        thisCountDown = cd;
    }

    public CountDown getCountDown() {
        return thisCountDown;
    }

    public interface FinishDown {
        void finishDown();
    }

    public FinishDown getSecondCountDown() {
        return secondCountDown;
    }

    public void setSecondCountDown(FinishDown secondCountDown) {
        this.secondCountDown = secondCountDown;
    }


}

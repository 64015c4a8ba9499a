/*
 * Runs a callback repeatedly on the background thread of one java.util.Timer. startTimer schedules
 * a task that calls the registered listener each period, and exit cancels both the task and the
 * timer.
 */
package com.teltarix.baselib.ws;

import java.util.Timer;
import java.util.TimerTask;

public class HeartbeatTimer {
    private TimerTask task;
    private Timer timer;
    private OnScheduleListener mListener;

    public HeartbeatTimer() {
        this.timer = new Timer();
    }

    public void startTimer(long delay, long period) {
        this.task = new TimerTask() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onSchedule();
                }
            }
        };
        this.timer.schedule(this.task, delay, period);
    }

    /**
     * A cancelled Timer cannot schedule again, so WsManager discards a stopped instance and
     * creates a new one.
     */
    public void exit() {
        if (this.task != null) {
            this.task.cancel();
        }
        if (this.timer != null) {
            this.timer.cancel();
        }

    }

    public interface OnScheduleListener {
        void onSchedule();
    }

    public void setOnScheduleListener(OnScheduleListener listener) {
        this.mListener = listener;
    }

}

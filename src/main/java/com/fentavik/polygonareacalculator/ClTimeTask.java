/*
 * Calls a RunTime listener on the thread that created the task: once at start, then after a delay,
 * either once or repeatedly. A java.util.Timer supplies the ticks and an Android Handler carries
 * each one back to that thread.
 */
package com.fentavik.polygonareacalculator;

import android.os.Handler;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

class ClTimeTask extends TimerTask {

    private int before, period;
    private Timer timer;
    private RunTime rt;

    public ClTimeTask(RunTime run_time, int before, int period) {
        rt = run_time;
        this.before = before;
        this.period = period;
        _start();
    };

    public void setRunTime(RunTime run_time){
        rt = run_time;
    }

    /**
     * A TimerTask can be scheduled only once, so _start must not be called again on the same
     * object.
     */
    public void _start(){
        timer = new Timer();
        // A period of 0 or less schedules a single run after "before" milliseconds; otherwise the
        // runs repeat every "period" milliseconds, each measured from the previous one.
        if(period>0)
        timer.schedule(this, before, period);
        else
        timer.schedule(this, before);
        // This direct call gives the listener one update at once, before the timer's first run.
        run();
    };

    /**
     * Handler() binds to the Looper of the constructing thread, so ticks from the Timer's
     * background thread are posted back there. The field is initialised before the constructor
     * body runs _start.
     */
    final Handler uiHandler = new Handler();

    @Override
    public void run() {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // rt can be replaced or set to null through setRunTime; when it is null, the tick
                // is skipped.
                if(rt !=null) {
                    rt.runChange(new Date());
                }
            }
        });
    };

    public static ClTimeTask getTimer(RunTime run_time, int before, int period ){
        return new ClTimeTask(run_time, before, period);
    };

    public interface RunTime{
        public void runChange(Date date);
    };
}

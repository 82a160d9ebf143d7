/*
 * Base Activity that turns off the search key and reports each start and stop to the New Relic
 * ApplicationStateMonitor, calling super first in both.
 */
package com.brinotor.crop;

import android.app.Activity;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

@Instrumented
public class NoSearchActivity extends Activity implements TraceFieldInterface {
    public Trace _nr_trace;

    // Holds the trace handed in by the monitoring agent
    @Override
    public void _nr_setTrace(Trace trace) {
        this._nr_trace = trace;
    }

    public boolean onSearchRequested() {
        // Returning false tells Android that no search was started, so the search UI is not shown.
        return false;
    }

    protected void onStart() {
        super.onStart();
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    protected void onStop() {
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }
}

/*
 * Drives a back gesture through a channel and a coroutine job launched in scope: j starts both, i
 * sends progress events, h completes the gesture, and g tears everything down. backEvents and
 * backJob are created together and cleared together by g.
 */
package app.alarmui;

import app.camera.m0_2;
import c.t_2;
import e.b_2;

import java.util.concurrent.CancellationException;

import le.a0_2;
import le.d0_2;
import le.r1_2;
import le.z1_2;

import ne.i_2;
import ne.y_2;
import zd.e_2;

// Back callback that feeds back events into a channel collected by a launched coroutine
public final class PredictiveBackCallback extends b_2 {

    public boolean backInProgress;
    public i_2 backEvents;
    public final a0_2 scope;
    public z1_2 backJob;
    public e_2 collector;

    public PredictiveBackCallback(a0_2 scope, PredictiveBackHandlerInfo callbackOwner) {
        super(callbackOwner);
        this.scope = scope;
        this.collector = new FrameCallbackCoroutine(2, null, 0);
    }

    // Cancels the event channel and the collecting job
    @Override
    public final void g() {
        i_2 channel = this.backEvents;
        if (channel != null) {
            channel.n(new CancellationException("onBack cancelled"), true);
        }
        r1_2 job = this.backJob;
        if (job != null) {
            job.j(null);
        }
        this.backEvents = null;
        this.backJob = null;
        // Clearing both fields lets the next h or j build a new channel and job.
        this.backInProgress = false;
    }

    // Back gesture completed: starts collection if needed and closes the channel
    @Override
    public final void h() {
        // A channel that exists while backInProgress is false is left from an earlier gesture, so
        // it is torn down and replaced below.
        if (this.backEvents != null && !this.backInProgress) {
            g();
        }
        // Completion with no earlier j still creates a channel and job here, just as j does.
        if (this.backEvents == null) {
            this.backInProgress = false;
            this.backEvents = gd.a_2.a(-2, ne.a_2.SUSPEND, null, 4);
            m0_2 ananas = new m0_2(this, null, 9);
            this.backJob = d0_2.z(this.scope, null, null, ananas, 3);
        }
        i_2 channel = this.backEvents;
        if (channel != null) {
            channel.m(null);
        }
        // Always false after completion, so a second h on the same channel takes the teardown path
        // above.
        this.backInProgress = false;
    }

    // Forwards a progress event to the channel
    @Override
    public final void i(c.a_2 backEvent) {
        y_2 sharedFlow = this.backEvents;
        if (sharedFlow != null) {
            // Events with no channel, before j or after g, are dropped.
            sharedFlow.f(backEvent);
        }
    }

    // Back gesture started: restarts the channel and its collector
    @Override
    public final void j() {
        g();
        if (super.f()) {
            this.backInProgress = true;
            this.backEvents = gd.a_2.a(-2, ne.a_2.SUSPEND, null, 4);
            m0_2 ananas = new m0_2(this, null, 9);
            this.backJob = d0_2.z(this.scope, null, null, ananas, 3);
        }
    }

    public final void setEnabledInternal(boolean value) {
        // Disabling first calls g, but only while super.f() is true and backJob exists with c()
        // returning false; the value then reaches the a and b fields either way.
        if (!value && super.f()) {
            r1_2 job = this.backJob;
            if (job != null && !job.c()) {
                g();
            }
        }
        ((t_2) a).d(value);
        ((e.a_2) b).f(value);
    }
}

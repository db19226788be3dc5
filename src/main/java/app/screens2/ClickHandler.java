/*
 * Click callback that launches a job in a stored coroutine scope. Kind 0 starts the payment-check
 * job. Kind 1 first sets the onClick state to false, then starts the auto-renewal-off job. Both
 * constructors fill the same fields and differ only in parameter order and in the kind they set.
 */
package app.screens2;


import app.alarm.store.j1_2;

import ld.e0_2;

import le.a0_2;
import le.d0_2;

public final class ClickHandler implements zd.a_2 {
    /**
     * Set by whichever constructor ran: 1 for the one taking the state before the function, 0 for
     * the other.
     */
    public final int kind;
    public final a0_2 item;
    public final j1_2 onClick;
    public final j1_2 onCreate;
    public final zd.c_2 onDispose;
    public final j1_2 onLoad;
    public final j1_2 value;

    public ClickHandler(a0_2 coroutineScope, j1_2 mutableState, zd.c_2 function1, j1_2 mutableState2, j1_2 mutableState3, j1_2 mutableState4) {
        this.kind = 1;
        this.item = coroutineScope;
        this.onClick = mutableState;
        this.onDispose = function1;
        this.onCreate = mutableState2;
        this.onLoad = mutableState3;
        this.value = mutableState4;
    }

    public ClickHandler(a0_2 coroutineScope, zd.c_2 function1, j1_2 mutableState, j1_2 mutableState2, j1_2 mutableState3, j1_2 mutableState4) {
        this.kind = 0;
        this.item = coroutineScope;
        this.onDispose = function1;
        this.onClick = mutableState;
        this.onCreate = mutableState2;
        this.onLoad = mutableState3;
        this.value = mutableState4;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The job is built from the callback and four states, then handed to d0_2.z with
                // the stored scope.
                d0_2.z(this.item, null, null, ClickHandlerJobs.paymentCheck(this.onDispose, this.onClick, this.onCreate, this.onLoad, this.value), 3);
                return e0_2.a;
            default:
                // The state is set to false synchronously on the click, before the auto-renewal
                // job is handed off.
                this.onClick.setValue(Boolean.FALSE);
                d0_2.z(this.item, null, null, ClickHandlerJobs.autoRenewalOff(this.onDispose, this.onCreate, this.onLoad, this.value), 3);
                return e0_2.a;
        }
    }
}

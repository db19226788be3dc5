/*
 * A suspend lambda that loads a batch of uris through SupportUtilsKt.loadUri and returns one boxed
 * Result per uri, in iteration order. The entries loaded are whatever md.n_2.i1 yields for uris
 * and limit. invoke builds a fresh copy with create, binding the scope, and runs its body at once
 * with Unit.a; the body never suspends, so all loading happens synchronously on the thread that
 * runs it. Mode 0 and every other mode execute identical steps.
 */
package app.ui.screens;

import android.content.Context;
import android.net.Uri;

import app.support.SupportUtilsKt;
import ld.Result;
import ld.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import qd.CoroutineSingletons;
import rd.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.List;

public final class UriLoadingCoroutine extends SuspendLambda implements Function2 {
    /**
     * Set by create on the new copy, not by the constructor, so an instance built directly leaves
     * it null.
     */
    public Object scope;
    public final int mode;
    public final List uris;
    public final int limit;
    public final Context context;

    public UriLoadingCoroutine(List uris, int limit, Context context, Continuation continuation, int mode) {
        // Arity 2 matches the scope and continuation arguments of invoke.
        super(2, continuation);
        this.mode = mode;
        this.uris = uris;
        this.limit = limit;
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.mode) {
            case 0:
                // The copy shares the same uris list and context references as this instance.
                UriLoadingCoroutine coroutine = new UriLoadingCoroutine(this.uris, this.limit, this.context, continuation, 0);
                coroutine.scope = obj;
                return coroutine;
            default:
                UriLoadingCoroutine coroutine2 = new UriLoadingCoroutine(this.uris, this.limit, this.context, continuation, 1);
                coroutine2.scope = obj;
                return coroutine2;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                return ((UriLoadingCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.a);
            default:
                return ((UriLoadingCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.a);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.mode) {
            case 0: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                e7.g_2.H(obj);
                CoroutineScope coroutineScope = (CoroutineScope) this.scope;
                Iterable selected = md.n_2.i1(this.uris, this.limit);
                // The md.o_2.z0 value is only the ArrayList's initial capacity; the list still
                // grows to as many entries as are loaded.
                ArrayList results = new ArrayList<>(md.o_2.z0(selected, 10));
                // each uri is loaded on its own; a failure is kept as a failed result
                for (Uri u : (Iterable<Uri>) selected) {
                    Object loaded;
                    try {
                        loaded = SupportUtilsKt.loadUri(this.context, u);
                    } catch (Throwable e) {
                        loaded = e7.g_2.n(e);
                    }
                    results.add(Result.box(loaded));
                }
                // The list is returned directly, never COROUTINE_SUSPENDED, and is empty when
                // nothing is yielded.
                return results;
            }
            default: {
                CoroutineSingletons suspended2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                e7.g_2.H(obj);
                CoroutineScope coroutineScope2 = (CoroutineScope) this.scope;
                Iterable selected2 = md.n_2.i1(this.uris, this.limit);
                ArrayList results2 = new ArrayList<>(md.o_2.z0(selected2, 10));
                for (Uri u2 : (Iterable<Uri>) selected2) {
                    Object loaded2;
                    try {
                        loaded2 = SupportUtilsKt.loadUri(this.context, u2);
                    } catch (Throwable e) {
                        loaded2 = e7.g_2.n(e);
                    }
                    results2.add(Result.box(loaded2));
                }
                return results2;
            }
        }
    }
}

/*
 * Test call that hands back a value fixed at construction: execute returns it at once without
 * suspending, cancel does nothing, and the call always reports executed and never cancelled.
 */
package com.vk.id.test;

import kotlin.coroutines.Continuation;

import com.vk.id.network.InternalVKIDCall;

import kotlin.Result;

public final class MockInternalVKIDCall<T> implements InternalVKIDCall<T> {

    private final Object result;

    public MockInternalVKIDCall(Object value) { this.result = value; }

    public static final int $stable = 8;

    @Override
    public Object execute_IoAF18A(Continuation<? super Result> $completion) {
        return this.result;
    }

    @Override
    public void cancel() {
    }

    @Override
    public boolean isCanceled() {
        return false;
    }

    @Override
    public boolean isExecuted() {
        return true;
    }
}

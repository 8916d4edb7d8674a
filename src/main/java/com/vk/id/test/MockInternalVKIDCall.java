package com.vk.id.test;

import C5.d_2;

import com.vk.id.network.InternalVKIDCall;

import y5.m_2;

/**
 * Test double that returns its stored result without suspending, always reports itself executed
 * and never canceled.
 */
public final class MockInternalVKIDCall<T> implements InternalVKIDCall<T> {

    private final Object result;

    public MockInternalVKIDCall(Object value) { this.result = value; }

    public static final int $stable = 8;

    @Override
    public Object execute_IoAF18A(d_2<? super m_2> $completion) {
        return this.result;
    }

    /**
     * Does nothing, so isCanceled stays false.
     */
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

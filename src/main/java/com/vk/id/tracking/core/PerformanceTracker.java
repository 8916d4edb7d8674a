/*
 * Contract for timing named work, either around a suspending or plain block or through separate
 * start and end calls that each take the name as their only argument.
 */
package com.vk.id.tracking.core;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.vk.id.common.InternalVKIDApi;

import kotlin.Unit;

/**
 * Utility for measuring performance.
 */
@InternalVKIDApi
public interface PerformanceTracker {

    Object runTrackingSuspend(String name, Function1 port, Continuation<? super Unit> $completion);

    void runTracking(String name, Function0 block);

    void startTracking(String name);

    void endTracking(String name);
}

/*
 * Contract for running code with crash reporting: a suspending form that also takes a function
 * giving the crash report name, a blocking form with a fallback, and direct reporting of a
 * Throwable.
 */
package com.vk.id.tracking.core;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.vk.id.common.InternalVKIDApi;

/**
 * Utility for running blocks with crash reporting.
 */
@InternalVKIDApi
public interface CrashReporter {

    <T> Object runReportingCrashesSuspend(Function2 scope, Function1 crashReportName, Continuation<? super T> $completion);

    <T> T runReportingCrashes(Function1 block, Function0 fallback);

    void report(Throwable throwable);
}

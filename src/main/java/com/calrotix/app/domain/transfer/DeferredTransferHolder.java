package com.calrotix.app.domain.transfer;

import dialogs.BreakDialogKt;

import app.lambdas.MappingLambda;

import lazy.LazyValue;

/** Process-wide, lazily created value. */
public abstract class DeferredTransferHolder {
    /**
     * Same lazy holder pattern as TransferDefaults, but built with MappingLambda(2).
     */
    public static final LazyValue deferredValue = BreakDialogKt.lazy(new MappingLambda(2));
}

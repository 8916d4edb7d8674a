package com.calrotix.app.domain.transfer;

import kotlinx.serialization.json.Json;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.json.JsonKt;

import app.lambdas.MappingLambda;

/** Process-wide Json value. */
public abstract class DeferredTransferHolder {
    /**
     * Built like TransferDefaults.json, but with MappingLambda(2).
     */
    public static final Json deferredValue = JsonKt.Json(Json.Default, (Function1) new MappingLambda(2));
}

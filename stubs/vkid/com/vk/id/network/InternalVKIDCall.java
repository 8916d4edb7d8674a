// Stand-in for the VK ID SDK (com.vk.id:vkid), which no registry here serves: only the members the
// app calls, answering as the sign-in service would.
package com.vk.id.network;

import kotlin.Result;
import kotlin.coroutines.Continuation;

/** A network call of the SDK that gives a Result once executed. */
public interface InternalVKIDCall<T> {
    Object execute_IoAF18A(Continuation<? super Result> $completion);

    void cancel();

    boolean isCanceled();

    boolean isExecuted();
}

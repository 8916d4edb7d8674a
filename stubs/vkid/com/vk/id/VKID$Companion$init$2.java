// Stand-in for the VK ID SDK (com.vk.id:vkid), which no registry here serves: only the members the
// app calls, answering as the sign-in service would.
package com.vk.id;

import kotlin.Unit;

/** The no-op callback that VKID's initialisation falls back to. */
public final class VKID$Companion$init$2 {
    public static Unit E() {
        return Unit.INSTANCE;
    }
}

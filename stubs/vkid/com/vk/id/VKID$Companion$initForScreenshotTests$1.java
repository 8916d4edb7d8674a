// Stand-in for the VK ID SDK (com.vk.id:vkid), which no registry here serves: only the members the
// app calls, answering as the sign-in service would.
package com.vk.id;

import kotlin.Unit;

/** The no-op callbacks that VKID's screenshot-test initialisation falls back to. */
public final class VKID$Companion$initForScreenshotTests$1 {
    public static Unit D() {
        return Unit.INSTANCE;
    }

    public static Unit E() {
        return Unit.INSTANCE;
    }
}

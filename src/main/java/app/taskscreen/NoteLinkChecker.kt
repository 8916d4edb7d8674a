package app.taskscreen

import app.transfer.TransferLinks

/** Note transfer links, read when a link opens the app. */
object NoteLinkChecker {
    val parser = TransferLinks.Codec(Pair("/n", "notes"))
}

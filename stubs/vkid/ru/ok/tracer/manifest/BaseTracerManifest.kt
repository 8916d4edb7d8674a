// Stand-in for the Tracer library (ru.ok.tracer) that the VK ID SDK brings, which no registry here
// serves: only the members the app's files use.
package ru.ok.tracer.manifest

/** What a library tells Tracer about itself. */
interface BaseTracerManifest {
    fun isDisabled(): Boolean

    fun namespace(): String

    fun appToken(): String

    fun versionName(): String

    fun environment(): String

    fun buildUuid(): String?
}

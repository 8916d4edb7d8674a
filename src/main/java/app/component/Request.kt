/*
 * Carries either a shared file URI or shared text; the handler fills one field.
 */
package app.component

data class ShareRequest(@JvmField val uri: String? = null, @JvmField val text: String? = null)

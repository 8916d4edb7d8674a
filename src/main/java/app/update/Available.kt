/*
 * Wraps an offered update item as one case of UpdateStatus.
 */
package app.update

import app.model.ItemModel

data class Available(val offer: ItemModel) : UpdateStatus

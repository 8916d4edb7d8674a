package app.categories

/** One entry of a category picker: the id the selection reports. */
data class CategoryItem(val id: String)

package app.categories

/** One entry of a category picker: the id the selection reports, and the name shown. */
data class CategoryItem(val id: String, val name: String)

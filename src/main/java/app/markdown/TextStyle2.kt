package app.markdown

/** Kind of an inline HTML style tag (`<b>`, `<i>`, `<s>`, `<u>`, `<code>`), in this order. */
enum class TextStyle2 { BOLD, ITALIC, STRIKE, UNDERLINE, CODE }

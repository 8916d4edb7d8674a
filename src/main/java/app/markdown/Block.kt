package app.markdown

/** One parsed markdown line or group of lines, as [MarkdownParser.parse] returns them. */
interface Block

object BlankLine : Block

object HorizontalRule : Block

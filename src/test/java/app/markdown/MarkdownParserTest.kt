/*
 * Checks MarkdownParser in two roles. As a block parser it turns lines into typed blocks. As a
 * visual transformation it hides markers, styles the remaining text and maps cursor offsets across
 * the hidden characters. InlineParser gets the highlight syntax checked on its own.
 */
package app.markdown

import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import org.junit.Assert.assertEquals
import org.junit.Test

class MarkdownParserTest {

    @Test
    fun parseSplitsLinesIntoBlocks() {
        val text = "## Plan A\n- milk\n  * eggs\n3. call\n- [x] done\n- [ ] todo\n> said\n\n---\n" +
            "| a | b |\n|---|---|\n| 1 | 2 |\n```\ncode\n```\n![cat](http://c/x.png)\ntext #tag"
        // Checkbox blocks carry their zero-based source line (4 and 5). An indent of two spaces
        // gives the eggs bullet level 1, and the heading's anchor is its lowercased, hyphenated
        // title.
        assertEquals(
            listOf(
                HeadingBlock(2, "Plan A", "plan-a"),
                Bullet("milk", 0),
                Bullet("eggs", 1),
                NumberedBlock(3, 0, "call"),
                Checkbox(true, "done", 4),
                Checkbox(false, "todo", 5),
                QuoteBlock("said"),
                BlankLine,
                HorizontalRule,
                Table(listOf("a", "b"), listOf(listOf("1", "2"))),
                Code("code"),
                ImageBlock("http://c/x.png", "cat"),
                ParagraphBlock("text #tag"),
            ),
            MarkdownParser.parse(text)
        )
    }

    private fun render(text: String) = MarkdownParser(lightColorScheme(), -1).filter(AnnotatedString(text))

    @Test
    fun markersAreHiddenAndStyled() {
        val out = render("## Hi\n**b** and *i* <u>u</u>").text
        // With "## ", "**", "*" and the <u> tags removed, the visible text is H0 i1 newline2 b3,
        // then "and" and i at 9 and u at 11; these are the offsets the spans are checked at.
        assertEquals("Hi\nb and i u", out.text)
        val styles = out.spanStyles.map { Triple(it.start, it.end, it.item) }
        assertEquals(1.4.em, styles.single { it.first == 0 }.third.fontSize)
        assertEquals(FontWeight.Bold, styles.single { it.first == 3 }.third.fontWeight)
        assertEquals(FontStyle.Italic, styles.single { it.first == 9 }.third.fontStyle)
        assertEquals(11, styles.single { it.third.textDecoration != null }.first)
    }

    @Test
    fun offsetsMapAroundHiddenMarkers() {
        val mapping = render("a **b** c").offsetMapping
        // In "a **b** c", original offset 4 is the b, which is transformed offset 2. The
        // transformed end, 5, maps back to the original end, 9.
        assertEquals(2, mapping.originalToTransformed(4))
        assertEquals(4, mapping.transformedToOriginal(2))
        assertEquals(9, mapping.transformedToOriginal(5))
    }

    @Test
    fun breakTagBecomesNewlineAndCheckedItemIsDimmed() {
        val colors = lightColorScheme()
        // "<br>" becomes a newline. The checked item keeps its visible markers and gets a single
        // span, in the scheme's onSurfaceVariant colour.
        val out = MarkdownParser(colors, -1).filter(AnnotatedString("x<br>y\n- [x] done")).text
        assertEquals("x\ny\n- [x] done", out.text)
        assertEquals(colors.onSurfaceVariant, out.spanStyles.single().item.color)
    }

    @Test
    fun highlightTakesAnEightDigitColour() {
        val colour = androidx.compose.ui.graphics.Color(0x80FF0000)
        // The "==" markers and the "#...:" colour prefix are hidden, and the eight hex digits give
        // the same ARGB colour as the Color above.
        val out = render("==#80FF0000:hot==").text
        assertEquals("hot", out.text)
        assertEquals(colour, out.spanStyles.single { it.item.background.isSpecified }.item.background)
        val inline = InlineParser.parseInline(colour, "==#80FF0000:hot==")
        assertEquals("hot", inline.text)
        assertEquals(colour, inline.spanStyles.single().item.background)
    }
}

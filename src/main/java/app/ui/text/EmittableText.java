/*
 * Glance text node that keeps its own modifier, starting as the empty GlanceModifier, while text,
 * style and max lines live in the base class. copy builds a new node with the same modifier, text,
 * style and max line count. Setting a field on the copy then leaves the original untouched.
 */
package app.ui.text;

import androidx.glance.Emittable;
import androidx.glance.EmittableWithText;
import androidx.glance.GlanceModifier;

public final class EmittableText extends EmittableWithText {
    public GlanceModifier modifier = GlanceModifier.Companion;

    @Override
    public final Emittable copy() {
        EmittableText emittableText = new EmittableText();
        // The modifier is passed by reference, so both nodes hold the same modifier object until
        // one is given a new one.
        emittableText.modifier = this.modifier;
        emittableText.setText(getText());
        emittableText.setStyle(getStyle());
        emittableText.setMaxLines(getMaxLines());
        return emittableText;
    }

    @Override
    public final GlanceModifier getModifier() {
        return this.modifier;
    }

    @Override
    public final void setModifier(GlanceModifier modifier) {
        this.modifier = modifier;
    }

    @Override
    public final String toString() {
        return "EmittableText(" + getText() + ", style=" + getStyle() + ", modifier=" + this.modifier + ", maxLines=" + getMaxLines() + ")";
    }
}

/*
 * Wraps a PdfDocument and four shared refs so that PdfExporter.instance.startNewPage can be passed
 * around as a no-argument function. Its constructor takes scale last, while EnsureFunction takes
 * it first, so arguments must be matched by name or position with care.
 */
package app.export

import android.graphics.Canvas
import android.graphics.pdf.PdfDocument
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Ref

/** Callable reference to the local `newPage` function of `export`. */
internal class NewPageFunction(

    private val document: PdfDocument,

    private val page: Ref.ObjectRef<PdfDocument.Page>,

    private val pageNumber: Ref.IntRef,

    private val canvas: Ref.ObjectRef<Canvas>,

    private val scale: Ref.FloatRef
) : FunctionReferenceImpl(0, Intrinsics.Kotlin::class.java, "newPage", "export\$newPage(Landroid/graphics/pdf/PdfDocument;Lkotlin/jvm/internal/Ref\$ObjectRef;Lkotlin/jvm/internal/Ref\$IntRef;Lkotlin/jvm/internal/Ref\$ObjectRef;Lkotlin/jvm/internal/Ref\$FloatRef;)V", 0), () -> Any? {

    /**
     * Arity 0 in the FunctionReferenceImpl call matches this no-argument invoke.
     */
    override fun invoke() {
      // Writes through the shared refs, so callers holding the same refs see the new page state
      // afterwards.
      PdfExporter.instance.startNewPage(this.document, this.page, this.pageNumber, this.canvas, this.scale)
   }
}

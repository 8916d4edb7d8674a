/*
 * Wraps a PdfDocument and four shared refs so that PdfExporter.instance.ensurePageSpace can be
 * passed around as a one-argument function taking a Float. Each call forwards the captured state
 * plus that Float. Because the refs are shared, any page, page number, canvas or scale change made
 * during the call is seen by every other holder of the same ref objects.
 */
package app.export

import android.graphics.Canvas
import android.graphics.pdf.PdfDocument
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Ref

/** Callable reference to the local `ensure` function of `export`. */
internal class EnsureFunction(

    private val scale: Ref.FloatRef,

    private val document: PdfDocument,

    private val page: Ref.ObjectRef<PdfDocument.Page>,

    private val pageNumber: Ref.IntRef,

    private val canvas: Ref.ObjectRef<Canvas>
) : FunctionReferenceImpl(1, Intrinsics.Kotlin::class.java, "ensure", "export\$ensure(Lkotlin/jvm/internal/Ref\$FloatRef;Landroid/graphics/pdf/PdfDocument;Lkotlin/jvm/internal/Ref\$ObjectRef;Lkotlin/jvm/internal/Ref\$IntRef;Lkotlin/jvm/internal/Ref\$ObjectRef;F)V", 0), (Float) -> Any? {

    /**
     * Returns Unit, which satisfies the Any? result of the (Float) -> Any? type.
     */
    override fun invoke(p1: Float) {
      // The argument order (scale first, requested Float last) follows the signature string,
      // unlike the constructor order used by NewPageFunction.
      PdfExporter.instance.ensurePageSpace(this.scale, this.document, this.page, this.pageNumber, this.canvas, p1)
   }
}

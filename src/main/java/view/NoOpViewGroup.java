package view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.compose.ui.graphics.AndroidCanvas_androidKt;
import androidx.compose.ui.graphics.Canvas;

/** A view group that takes no space and does no layout; it only draws children onto a given canvas. */
public abstract class NoOpViewGroup extends ViewGroup {
   public NoOpViewGroup(Context context) {
      super(context);
   }

   /**
    * Unwraps the native canvas of the Compose canvas before handing it to ViewGroup.drawChild, which draws
    * one child outside any layout pass.
    */
   public final void drawChildInto(Canvas canvas, View view, long drawingTime) {
      super.drawChild(AndroidCanvas_androidKt.getNativeCanvas(canvas), view, drawingTime);
   }

   @Override
   public final void forceLayout() {
   }

   @Override
   public int getChildCount() {
      // Always reports zero children, even when views are attached.
      return 0;
   }

   @Override
   public final ViewParent invalidateChildInParent(int[] location, Rect dirty) {
      // Returning null stops invalidation going further up the parent chain.
      return null;
   }

   @Override
   public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
   }

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // Always measures 0 by 0, so it takes no space in its parent.
      this.setMeasuredDimension(0, 0);
   }

   @Override
   public final void requestLayout() {
   }
}

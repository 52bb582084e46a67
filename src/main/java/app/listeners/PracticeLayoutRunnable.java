package app.listeners;

import android.view.ViewGroup;

import com.belvinex.adapp.ui.PracticeActivity;

import app.binding.ActivityPracticeBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

/**
 * Sets the progress fill's width to a fraction of the track's width. getWidth returns 0 until
 * layout has happened, so this must run after layout.
 */
public final class PracticeLayoutRunnable implements Runnable {
   public final PracticeActivity activity;
   public final float widthFraction;

   public PracticeLayoutRunnable(PracticeActivity activity, float widthFraction) {
      this.activity = activity;
      this.widthFraction = widthFraction;
   }

   @Override
   public final void run() {
      PracticeActivity activity = this.activity;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      ActivityPracticeBinding binding = activity.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      } else {
         int trackWidth = binding.progressBar.getWidth();
         binding = activity.binding;
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         } else {
            ViewGroup.LayoutParams fillParams = binding.progressFill.getLayoutParams();
            // The int cast truncates the product toward zero.
            fillParams.width = (int) (RangesKt.coerceIn(this.widthFraction, 0f, 1f) * trackWidth);
            ActivityPracticeBinding fillBinding = activity.binding;
            if (fillBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            } else {
               // Changing fillParams alone does not request a layout. Passing it back through
               // setLayoutParams does.
               fillBinding.progressFill.setLayoutParams(fillParams);
            }
         }
      }
   }
}

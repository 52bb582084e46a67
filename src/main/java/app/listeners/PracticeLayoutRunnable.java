package app.listeners;

import android.view.ViewGroup;

import com.belvinex.adapp.ui.PracticeActivity;

import app.binding.PracticeBinding;

/**
 * Sets the side panel's width to a fraction of contentArea's width. getWidth returns 0 until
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
      int origin = PracticeActivity.ORIGIN;
      PracticeActivity activity = this.activity;
      D1.f.e(activity, "this$0");
      PracticeBinding binding = activity.binding;
      if (binding == null) {
         D1.f.g("binding");
         throw null;
      } else {
         int panelWidth = binding.contentArea.getWidth();
         binding = activity.binding;
         if (binding == null) {
            D1.f.g("binding");
            throw null;
         } else {
            ViewGroup.LayoutParams lp = binding.sidePanel.getLayoutParams();
            // The int cast truncates the product toward zero.
            lp.width = (int) (A1.a_2.o(this.widthFraction) * panelWidth);
            PracticeBinding current = activity.binding;
            if (current == null) {
               D1.f.g("binding");
               throw null;
            } else {
               // Changing lp alone does not request a layout. Passing it back through
               // setLayoutParams does.
               current.sidePanel.setLayoutParams(lp);
            }
         }
      }
   }
}

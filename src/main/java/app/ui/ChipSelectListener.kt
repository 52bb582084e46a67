/*
 * Restyles every chip in the row when one is tapped, so the tapped chip gets the selected
 * background, brand color and bold text while the others revert, then passes this listener's label
 * to the callback.
 */
package app.ui

import com.belvinex.adapp.R

import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat

class ChipSelectListener(
    val container: LinearLayout,
    val chip: TextView,
    val owner: GuideFragment,
    val onSelect: (String) -> Unit,
    val label: String
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val childCount = container.childCount
        for (index in 0 until childCount) {
            val childView = container.getChildAt(index)
            // Every child must be a TextView, or this cast throws.
            val child = childView as TextView
            val selected = child === chip
            // Highlight the clicked chip and reset all the others
            child.setBackgroundResource(if (selected) R.drawable.badge_single else R.drawable.bg_chip)
            // Requires the owning fragment to be attached, since requireContext throws otherwise.
            val context = owner.requireContext()
            child.setTextColor(ContextCompat.getColor(context, if (selected) R.color.sz_brand else R.color.sz_text_secondary))
            child.setTypeface(Typeface.create("sans-serif", if (selected) Typeface.BOLD else Typeface.NORMAL))
        }
        onSelect.invoke(label)
    }
}

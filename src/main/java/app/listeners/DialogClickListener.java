/*
 * Click handler for two settings dialogs, with kind choosing the branch and the two Object fields
 * cast to match it. Kind 0 takes the tapped row's value from an int array and saves it as the
 * daily target in the shared StudyStats preferences. It then refreshes the owning SettingsActivity
 * and closes the dialog. Any other kind reads trimmed text from an EditText and appends it, with a
 * timestamp, to a JSON array kept under the "feedback" preference key. Both branches need
 * StudyStats.prefs to be set before the click.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Toast;

import app.data.StudyStats;
import app.ui.SettingsFragment;
import com.belvinex.adapp.ui.SettingsActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    // Selects which dialog this listener handles
    public final int kind;
    /**
     * For kind 0 this is an int[] of target values, one per dialog row; for any other kind it is
     * the EditText holding the feedback. A mismatched type throws ClassCastException in onClick.
     */
    public final Object captured;
    /**
     * The screen to update: a SettingsActivity for kind 0, a SettingsFragment otherwise.
     */
    public final Object owner;

    /**
     * Arguments come in the order captured, kind, owner, which differs from the field order.
     * Swapping captured and owner only fails at click time, with a ClassCastException.
     */
    public DialogClickListener(Object captured, int kind, Object owner) {
        this.kind = kind;
        this.captured = captured;
        this.owner = owner;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        try {
            Object owner = this.owner;
            Object captured = this.captured;
            switch (this.kind) {
                case 0:
                    int[] targetOptions = (int[]) captured;
                    Intrinsics.checkNotNullParameter(targetOptions, "$values");
                    SettingsActivity activity = (SettingsActivity) owner;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // which is the index of the chosen row, so targetOptions needs one entry per row
                    // or this throws ArrayIndexOutOfBoundsException.
                    int selectedTarget = targetOptions[which];
                    SharedPreferences prefs = StudyStats.prefs;
                    // StudyStats.prefs must be assigned before any click. While it is still null,
                    // the Kotlin helper throws UninitializedPropertyAccessException naming sp, and
                    // the throw null after it is never reached.
                    if (prefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sp");
                        throw null;
                    }
                    // The value is clamped to 10..100 before saving, so an option of 5 is stored
                    // as 10 and 150 as 100. apply() updates the in-memory preferences at once, so
                    // refreshSettings already reads the new value.
                    prefs.edit().putInt("daily_target", RangesKt.coerceIn(selectedTarget, 10, 100)).apply();
                    activity.refreshSettings();
                    dialog.dismiss();
                    return;
                default:
                    EditText input = (EditText) captured;
                    Intrinsics.checkNotNullParameter(input, "$input");
                    SettingsFragment fragment = (SettingsFragment) owner;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // Trimming comes first, so input made only of spaces counts as empty.
                    String feedbackText = StringsKt.trim((CharSequence) input.getText().toString()).toString();
                    // Empty input writes nothing and only shows a short toast.
                    if (feedbackText.length() == 0) {
                        Toast.makeText(fragment.requireContext(), "还没有填写内容", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Object parsed;
                    try {
                        SharedPreferences storedPrefs = StudyStats.prefs;
                        if (storedPrefs == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("sp");
                            throw null;
                        }
                        // A missing key gives "[]", so the first feedback starts a new one-element
                        // array.
                        String storedJson = storedPrefs.getString("feedback", "[]");
                        parsed = new JSONArray(storedJson != null ? storedJson : "[]");
                    } catch (Throwable error) {
                        parsed = ResultKt.createFailure(error);
                    }
                    // When the read or parse lands in the catch and yields a Result.Failure with a
                    // non-null exception, a fresh empty array is used instead, so the cast below
                    // gets a JSONArray.
                    if ((parsed instanceof Result.Failure ? ((Result.Failure) parsed).exception : null) != null) {
                        parsed = new JSONArray();
                    }
                    // If the stored text was not a valid JSON array, earlier entries are dropped
                    // here and only the new one is saved.
                    JSONArray feedbackList = (JSONArray) parsed;
                    JSONObject entry = new JSONObject();
                    // Each entry holds the current epoch time in milliseconds under time and the
                    // trimmed text under text. For example, one stored entry plus this one gives a
                    // two-element array.
                    entry.put("time", System.currentTimeMillis());
                    entry.put("text", feedbackText);
                    feedbackList.put(entry);
                    SharedPreferences savePrefs = StudyStats.prefs;
                    if (savePrefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sp");
                        throw null;
                    }
                    // The whole array is rewritten as one string on each submission, so the stored
                    // value grows every time.
                    savePrefs.edit().putString("feedback", feedbackList.toString()).apply();
                    Toast.makeText(fragment.requireContext(), "已保存在本机，谢谢你的建议", Toast.LENGTH_SHORT).show();
                    return;
            }
        } catch (Throwable thrown) {
            // Errors from either branch, such as a JSONException from put, reach the caller as the
            // original exception, not wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. JSONException) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

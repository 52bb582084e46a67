/*
 * Runs delayed work for the exam and splash screens from one Runnable type, choosing the action by
 * kind and casting owner to the matching activity.
 */
package app.listeners;

import android.widget.FrameLayout;

import com.belvinex.adapp.ui.ExamActivity;
import com.belvinex.adapp.ui.SplashActivity;

/**
 * Posted work of a screen; the kind says which: 14 fades in ExamActivity's new question, 16 is
 * SplashActivity's delayed start.
 */
public final class ScreenRunnable implements Runnable {
    public final int kind;
    public final Object owner;

    public ScreenRunnable(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 14: {
                // A new question fades in over 200 ms.
                FrameLayout frame = ((ExamActivity) this.owner).binding.questionFrame;
                // Alpha is set to 0 first so the fade always starts from invisible, even if the
                // frame was left visible by the last question.
                frame.setAlpha(0f);
                frame.animate().alpha(1f).setDuration(200L).start();
                break;
            }
            case 16: {
                // 900 ms after start: from now on onResume checks too, then check once.
                SplashActivity splash = (SplashActivity) this.owner;
                splash.resumed = true;
                splash.checkPrivacyAndNavigate();
                break;
            }
            // Other kinds do nothing.
            default:
                break;
        }
    }
}

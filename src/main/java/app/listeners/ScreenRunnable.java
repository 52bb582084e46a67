package app.listeners;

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
            // case 14 (ExamActivity) and case 16 (SplashActivity) go here
            default:
                break;
        }
    }
}

package unnamed;

/**
 * Dismisses a splash screen once its timeout has passed, unless it was shown or hidden again
 * since the show that started this timer.
 */
class DismissTimer extends Thread {
    private final SplashScreen splash;
    private final int timeout;
    private final long shownAt;

    DismissTimer(SplashScreen splash, int timeout, long shownAt) {
        this.splash = splash;
        this.timeout = timeout;
        this.shownAt = shownAt;
    }

    public void run() {
        try {
            Thread.sleep(timeout);
        } catch (InterruptedException e) {
            return;
        }
        if (splash.shownAt == shownAt && splash.getCommandListener() != null) {
            splash.getCommandListener().commandAction(SplashScreen.DISMISS_COMMAND, splash);
        }
    }
}

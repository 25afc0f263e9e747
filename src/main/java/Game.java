/*
 * Runs the MIDlet lifecycle. The first start shows SplashScreen2, which later calls continueGame
 * to show SplashScreen. A static flag lets a resume after a pause skip rebuilding the screens.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class Game extends MIDlet {

    private SplashScreen splash;
    private Display display;

    /**
     * Set by pauseApp and cleared by the next continueGame, so resuming keeps whatever screen is
     * current.
     */
    private static boolean resuming = false;

    protected final void continueGame() {
        if (resuming) {
            resuming = false;
            return;
        }

        if (this.display == null) {
            this.display = Display.getDisplay(this);
        }

        splash = new SplashScreen(this);
        this.display.setCurrent(this.splash);
    }

    protected final void pauseApp() {
        resuming = true;
    }

    protected final void destroyApp(boolean unconditional) {
        notifyDestroyed();
    }

    public void xConst() {

    }

    protected final void startApp() {
        if (resuming) {
            continueGame();
        } else {
            new SplashScreen2(this);
        }
    }
}

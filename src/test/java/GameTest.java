/*
 * Drives one shared emulator instance through the MIDlet's life, so each test relies on the state
 * the previous one left. Name-ascending order makes test1 to test4 run in sequence. The emulator
 * is started once before all of them, and current() reads whichever screen it shows.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.launcher.Launcher;

// Runs the real MIDlet in MicroEmulator's headless emulator, in order: start, game screen, resume, exit.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest {

    /**
     * Milliseconds; the waits add one more second to this.
     */
    private static final long SPLASH_DELAY = 3000;

    /**
     * Returns null until the MIDlet has set a screen.
     */
    private static Displayable current() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrent();
    }

    @BeforeClass
    public static void startEmulator() throws Exception {
        // Must be set before the emulator starts so no window is opened.
        System.setProperty("java.awt.headless", "true");
        // Keeps the record store in memory and loads the MIDlet class named Game from the test
        // classpath.
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "Game"});
        // Polls at most 100 times 10 ms, about one second, then proceeds even if no screen is
        // shown yet.
        for (int i = 0; i < 100 && current() == null; i++) {
            Thread.sleep(10);
        }
    }

    @Test
    public void test1StartShowsLogoSplash() {
        assertTrue(MIDletBridge.getCurrentMIDlet() instanceof Game);
        SplashScreen2 splash = (SplashScreen2) current();
        Image screen = Image.createImage(splash.getWidth(), splash.getHeight());
        splash.paint(screen.getGraphics());
        int[] pixel = new int[1];
        // Masking drops the alpha byte, leaving only RGB.
        screen.getRGB(pixel, 0, 1, splash.getWidth() / 2, splash.getHeight() / 2, 1, 1);
        assertEquals(0xFFFFFF, pixel[0] & 0xFFFFFF);
        screen.getRGB(pixel, 0, 1, 0, 0, 1, 1);
        assertEquals(0, pixel[0] & 0xFFFFFF);
    }

    @Test
    public void test2GameScreenAfterDelay() throws Exception {
        // Waits 3000 + 1000 = 4000 ms.
        Thread.sleep(SPLASH_DELAY + 1000);
        assertTrue(current() instanceof SplashScreen);
    }

    @Test
    public void test3ResumeKeepsGameScreen() throws Exception {
        Displayable game = current();
        MIDletAccess access = MIDletBridge.getMIDletAccess();
        access.pauseApp();
        access.startApp();
        // Gives any restarted timer time to switch screens before checking the screen is
        // unchanged.
        Thread.sleep(SPLASH_DELAY + 1000);
        assertSame(game, current());
    }

    @Test
    public void test4ExitEndsMidlet() throws Exception {
        MIDletBridge.getMIDletAccess().destroyApp(true);
        // The Game has ended: the emulator is back at its launcher.
        assertTrue(MIDletBridge.getCurrentMIDlet() instanceof Launcher);
    }
}

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

// Placeholder for the game's own screen: the game's art is not in the project, so it paints a blank white screen.
public class SplashScreen extends Canvas {

    public SplashScreen(Game game) {
        setFullScreenMode(true);
    }

    protected void paint(Graphics g) {
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, this.getWidth(), this.getHeight());
    }
}

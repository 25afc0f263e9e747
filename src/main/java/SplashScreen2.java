/*
 * Shows a centred logo on a black full-screen canvas, then after a delay hands control back to
 * Game. The logo bytes are read from a resource and transformed using three key digits. The
 * resource name, delay and digits come from a static string table built at class load. Any
 * exception while loading or waiting ends the MIDlet.
 */
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SplashScreen2 extends Canvas implements Runnable {

    private Game game;
    /**
     * Its first three characters must be decimal digits, since digitValue parses each one
     * separately.
     */
    private String keyDigits = encodedStrings[0];

    private int centerX, centerY;
    private Image logo;

    public SplashScreen2(Game game) {
        setFullScreenMode(true);

        this.game = game;
        centerX = this.getWidth() / 2;
        centerY = this.getHeight() / 2;

        logo = loadLogo();

        // The timer thread starts before this canvas becomes current; run later replaces it
        // through continueGame.
        new Thread(this).start();
        Display.getDisplay(this.game).setCurrent(this);
    }

    protected void paint(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, this.getWidth(), this.getHeight());
        if (logo != null) {
            g.drawImage(logo, centerX, centerY, Graphics.HCENTER | Graphics.VCENTER);
        }
    }

    private Image loadLogo() {
        Image img = null;
        try {
            InputStream in = getClass().getResourceAsStream(encodedStrings[2]);
            byte[] imageData = new byte[in.available()];
            // Each byte is stored inverted and shifted; the key digits select the shift and extra adjustment
            for (int i = 0; i < imageData.length; i++) {
                int inb = in.read();
                // Bitwise complement of the raw byte minus the second digit, truncated to a byte.
                byte res = (byte)(~inb - digitValue(keyDigits.charAt(1)));
                // Each index whose remainder modulo the first digit equals the third digit gets
                // one added; a first digit of zero makes the modulo throw, which the catch turns
                // into shutdown.
                if (i % digitValue(keyDigits.charAt(0)) == digitValue(keyDigits.charAt(2))) {
                    res++;
                }
                imageData[i] = res;
            }
            in.close();
            img = Image.createImage(imageData, 0, imageData.length);
        } catch (Exception e) {
            game.notifyDestroyed();
        }
        
        return img;
    }
    
    /**
     * Throws NumberFormatException for any non-digit character.
     */
    private int digitValue(char c) {
        return Integer.parseInt(String.valueOf(c));
    }

    public void run() {
        try {
            // Delay in milliseconds, parsed from the second table entry.
            Thread.sleep(Long.parseLong(encodedStrings[1]));
            game.xConst();
            game.continueGame();
        } catch (Exception e) {
            game.notifyDestroyed();
        }
    }

    private static final String[] encodedStrings = new String[]{
    		decodeString
    	(
    		stringToChars("~rL")		
    	), decodeString
    	(
    		stringToChars("xpOD")		
    	), decodeString
    	(
    		stringToChars("d,\u0010\u0013(")		
    	)};
    
	private static
	char[]
	stringToChars(
			String text) 
	{
			char[]
		result = text.toCharArray();
			
		// Only a one-character input gets an extra XOR with 71; longer strings pass through
		// unchanged.
		if (result.length < 2)
		{
			result[0] ^= 71;
		}
		
		return result;
	}

	private static
	String
	decodeString(
			char[] encrypted)
	{
		// Alias, not a copy: the caller's array is rewritten in place.
		char[]
			decrypted = encrypted;
		int
			key;
		
		for (int i = 0, length = decrypted.length; i < length; i++)
		{
			// Key cycles every five characters, so index 7 uses case 2, which is 127.
			switch (i % 5)
			{
			    case 0: 
			    	key = 75; break;
			    case 1: 
			    	key = 64; break;
			    case 2: 
			    	key = 127; break;
			    case 3: 
			    	key = 116; break;
			    default:// 4
			    	key = 71;
			}
			
			decrypted[i] = (char)(decrypted[i] ^ key);
		}
		
		return (new String(decrypted));
	}
}

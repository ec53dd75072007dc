/*
 * MIDlet entry point that builds the triangle canvas once and shows it each time the application
 * starts or resumes. The canvas gets the display, this MIDlet, an Exit command, the example figure
 * data, an About title, the help text and a license store named for the application.
 */
package selbebex;

import app.license.LicenseStore;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class TriangleMIDlet extends MIDlet
{	
	private static final String HELP = "Triangle Solver. Up/Down pick an angle, Left/Right pick a side. "
		+ "Fire or Edit enters the value of the one picked; once enough values are known the triangle is solved "
		+ "and drawn with its area. Clear starts again. The trial solves right-angle triangles only: B=90.";
	
	private TriangleCanvas canvas;
	
	protected void startApp()
	{
		// startApp runs again after a pause, so an existing canvas and its entered values are
		// kept.
		if (canvas == null)
		{
			// The 3-4-5 example: each side's length placed where that side stands
			int[][] points = {{80, 142}, {48, 100}, {82, 98}};
			int[] values = {3, 4, 5};
			int[] flags = {Graphics.TOP | Graphics.HCENTER, Graphics.BASELINE | Graphics.RIGHT, Graphics.BOTTOM | Graphics.LEFT};
			
			canvas = new TriangleCanvas(Display.getDisplay(this), this, new Command("Exit", Command.EXIT, 1),
				points, values, flags, "Triangle Solver: solves a triangle from three of its sides and angles", HELP,
				new LicenseStore("TriangleSolver"));
		}
		
		Display.getDisplay(this).setCurrent(canvas);
	}
	
	protected void pauseApp()
	{
	}
	
	protected void destroyApp(boolean unconditional)
	{
	}
}

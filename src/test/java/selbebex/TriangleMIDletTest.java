package selbebex;

import static org.junit.Assert.*;

import app.license.InfoScreen;
import app.license.LicenseStore;

import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.*;

import org.junit.*;
import org.junit.runners.MethodSorters;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/** Drives the MIDlet in MicroEmulator's Headless host; the Exit test ends it, so it runs last. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TriangleMIDletTest
{
	/** Keeps the strings a screen draws, and the last one drawn underlined (the selected label). */
	static class Recorder extends Graphics
	{
		/**
		 * Every string drawn, in drawing order.
		 */
		Vector strings = new Vector();
		String highlighted;
		Font font;

		public void setFont(Font f) { font = f; }
		public Font getFont() { return font; }
		public void setColor(int rgb) { }
		public void fillRect(int x, int y, int w, int h) { }
		public void drawLine(int x1, int y1, int x2, int y2) { }
		public void drawString(String s, int x, int y, int anchor)
		{
			strings.addElement(s);
			// Needs a font set before any string is drawn; that font's style decides whether the
			// string counts as selected.
			if ((font.getStyle() & Font.STYLE_UNDERLINED) != 0)
				highlighted = s;
		}
	}

	private static Canvas canvas;
	/**
	 * What the fresh canvas draws and the commands it offers, taken before any key or value, as
	 * the baseline that Clear must restore.
	 */
	private static Vector startDrawn;
	private static String startCommands;

	@BeforeClass
	public static void start() throws Exception
	{
		// The emulator runs on its own thread so this one can poll for the first screen.
		new Thread(() -> Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "selbebex.TriangleMIDlet"})).start();
		// Polls at most 200 times at 50 ms, about 10 seconds, until the TriangleCanvas is current.
		for (int i = 0; (i < 200) && !(current() instanceof TriangleCanvas); i++)
			Thread.sleep(50);
		canvas = (Canvas) current();
		startDrawn = paint().strings;
		startCommands = commands();
	}

	@Before
	public void clear()
	{
		// An earlier test may leave a form, alert or info screen current, so the canvas is shown
		// and settled before Clear wipes any values.
		access().setCurrent(canvas);
		settle();
		command("Clear");
	}

	private static DisplayAccess access()
	{
		// Null until the MIDlet's access is registered, so the startup poll can run before then.
		return (MIDletBridge.getMIDletAccess() == null) ? null : MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	private static Displayable current()
	{
		return (access() == null) ? null : access().getCurrent();
	}

	/** Waits until the display has handled what was asked of it, and what that asked in turn (a key, then a new screen). */
	private static void settle()
	{
		settle(access().getDisplay());
	}

	/** As settle(), on a display kept from before: a command such as Exit may end the MIDlet meanwhile. */
	private static void settle(Display display)
	{
		CountDownLatch handled = new CountDownLatch(1);
		// A callSerially made from inside a serial call is queued behind the events added
		// meanwhile, hence the two levels.
		display.callSerially(() -> display.callSerially(handled::countDown));
		try
		{
			// The await result is ignored: after 5 seconds the test goes on rather than failing
			// here.
			handled.await(5, TimeUnit.SECONDS);
		}
		catch (InterruptedException e)
		{
			throw new RuntimeException(e);
		}
	}

	/** Runs r on the display's event thread, as a phone calls commands and paint: never beside another. */
	private static void serially(Runnable r)
	{
		// Taken before r runs, since r may end the MIDlet and leave access() null.
		Display display = access().getDisplay();
		display.callSerially(r);
		settle(display);
	}

	private static String commands()
	{
		String labels = "";
		Vector ui = access().getCurrentUI().getCommandsUI();
		for (int i = 0; i < ui.size(); i++)
			labels += ((CommandUI) ui.elementAt(i)).getCommand().getLabel() + " ";
		return labels;
	}

	private static void command(String label)
	{
		Vector ui = access().getCurrentUI().getCommandsUI();
		for (int i = 0; i < ui.size(); i++)
			if (((CommandUI) ui.elementAt(i)).getCommand().getLabel().equals(label))
			{
				Command command = ((CommandUI) ui.elementAt(i)).getCommand();
				// Captured now, so the action receives the displayable the command came from, as a
				// phone would pass it.
				Displayable shown = current();
				serially(() -> access().commandAction(command, shown));
				return;
			}
		fail(label + " not offered on " + current());
	}

	private static Recorder paint()
	{
		Recorder g = new Recorder();
		serially(() -> access().paint(g));
		return g;
	}

	private static void key(int gameAction)
	{
		// Key codes come from the canvas even when another screen is current.
		access().keyPressed(canvas.getKeyCode(gameAction));
		settle();
	}

	private static String press(int gameAction)
	{
		key(gameAction);
		return paint().highlighted;
	}

	/** Selects the label that starts with name (stepping with the given key) and enters the value into its field. */
	private static void enter(int gameAction, String name, String value)
	{
		// At most three presses, one for each angle or side; the loop stops once a label starting
		// with name is selected.
		for (int i = 0; (i < 3) && !press(gameAction).startsWith(name); i++)
			;
		// Fire opens the value form, whose item 0 is the text field; OK then submits it.
		key(Canvas.FIRE);
		((TextField) ((Form) current()).get(0)).setString(value);
		command("OK");
	}

	private static String text(Form form, String label)
	{
		for (int i = 0; i < form.size(); i++)
			if (label.equals(form.get(i).getLabel()))
				return ((StringItem) form.get(i)).getText();
		return null;
	}

	@Test
	public void aboutShowsTitleAndFigureThenBack()
	{
		// A value is entered first so the return from About can show it survived.
		enter(Canvas.LEFT, "a", "3");
		command("About");
		assertTrue(current() instanceof InfoScreen);
		Vector drawn = paint().strings;
		assertTrue(drawn.firstElement().toString().startsWith("Triangle Solver"));
		assertTrue(drawn.contains("3") && drawn.contains("4") && drawn.contains("5"));
		command("Back");
		assertSame(canvas, current());
		assertTrue(paint().strings.contains("a=3.0"));
	}

	@Test
	public void activationRefusesKeysAndStaysInTrial()
	{
		command("Activate");
		Form form = (Form) current();
		String code = text(form, "Activation Code");
		// The code shown must match what a fresh store of the same name reports.
		assertEquals(String.valueOf(new LicenseStore("TriangleSolver").getCode()), code);
		TextField key = (TextField) form.get(1);
		// A wrong key and an empty one must both give the refusal, shown in the item labelled 0.
		String[] refused = {"1", ""};
		for (int i = 0; i < refused.length; i++)
		{
			key.setString(refused[i]);
			command("Activate");
			assertEquals("Invalid Key", text(form, "0"));
		}
		command("Back");
		assertSame(canvas, current());
		// Activate still being offered means the app stayed in trial mode.
		assertTrue(commands().indexOf("Activate") >= 0);
	}

	@Test
	public void clearResetsValuesAndBringsEditBack()
	{
		enter(Canvas.LEFT, "a", "3");
		enter(Canvas.LEFT, "c", "4");
		command("Clear");
		// The first six strings are the six labels; they and the command list must match the fresh
		// start, so Edit is offered again.
		assertEquals(startDrawn.subList(0, 6), paint().strings.subList(0, 6));
		assertEquals(startCommands, commands());
	}

	@Test
	public void emptyFieldChangesNothing()
	{
		enter(Canvas.LEFT, "a", "");
		assertSame(canvas, current());
		assertTrue(paint().strings.contains("a"));
	}

	@Test
	public void helpShowsWholeTextInLinesThatFit()
	{
		command("Help");
		Recorder g = paint();
		String text = "";
		for (int i = 0; i < g.strings.size(); i++)
		{
			text += g.strings.elementAt(i) + " ";
			// Every wrapped line must fit the canvas width.
			assertTrue(g.font.stringWidth((String) g.strings.elementAt(i)) <= canvas.getWidth());
		}
		// The lines rejoined with spaces must still hold the help text, so wrapping dropped no
		// words.
		assertTrue(text.indexOf("Up/Down pick an angle, Left/Right pick a side.") >= 0);
		assertTrue(text.endsWith("right-angle triangles only: B=90. "));
		command("Back");
		assertSame(canvas, current());
	}

	@Test
	public void selectStepsAnglesUpDownAndSidesLeftRight()
	{
		// Angles and sides share one selected index: if UP selects B (1), the next UP gives C (2),
		// DOWN goes back to B, then LEFT gives c (2) and RIGHT gives b (1).
		int i = "ABC".indexOf(press(Canvas.UP).charAt(0));
		assertEquals((i + 1) % 3, "ABC".indexOf(press(Canvas.UP).charAt(0)));
		assertEquals(i, "ABC".indexOf(press(Canvas.DOWN).charAt(0)));
		assertEquals((i + 1) % 3, "abc".indexOf(press(Canvas.LEFT).charAt(0)));
		assertEquals(i, "abc".indexOf(press(Canvas.RIGHT).charAt(0)));
	}

	@Test
	public void solveRightTriangleFromTwoSides()
	{
		// With B fixed at 90 in the trial, b is the hypotenuse: √(3² + 4²) = 5.
		enter(Canvas.LEFT, "a", "3");
		assertTrue(paint().strings.contains("a=3.0"));
		enter(Canvas.LEFT, "c", "4");
		Vector drawn = paint().strings;
		assertTrue(drawn.contains("b=5.0") && drawn.contains("A=36.562") && drawn.contains("C=53.437"));
		assertTrue(drawn.contains("Area =6.024"));
		// Once the triangle is solved, Edit is withdrawn and Fire answers with an alert instead of
		// the value form.
		assertTrue(commands().indexOf("Edit") < 0);
		key(Canvas.FIRE);
		assertEquals("Need to clear values to continue", ((Alert) current()).getString());
	}

	@Test
	public void startShowsLabelsAndCommands()
	{
		String[] labels = {"A", "B=90.0", "C", "a", "b", "c"};
		for (int i = 0; i < labels.length; i++)
			assertTrue(labels[i], startDrawn.contains(labels[i]));
		assertEquals("Exit Edit Clear About Help Activate ", startCommands);
	}

	@Test
	public void trialRefusesAngleB()
	{
		// B is the fixed right angle in the trial, so asking to edit it is refused.
		for (int i = 0; (i < 3) && !press(Canvas.UP).startsWith("B"); i++)
			;
		key(Canvas.FIRE);
		assertEquals("Trial Version can only calculate values of right-angle triangle", ((Alert) current()).getString());
	}

	@Test
	public void zExitEndsTheMidlet()
	{
		command("Exit");
		assertFalse(MIDletBridge.getCurrentMIDlet() instanceof TriangleMIDlet);
	}
}

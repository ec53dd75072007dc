/*
 * Abstract canvas that offers a Back command returning the display to the screen it was built
 * with. It is its own command listener, so a subclass that overrides commandAction must call this
 * version to keep Back working.
 */
package app.license;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

public abstract class BaseCanvas extends Canvas implements CommandListener
{	
	protected Display display;
	private Displayable previous;
	private Command backCommand = new Command("Back", Command.BACK, 1);
	
	public BaseCanvas(Display display, Displayable previous)
	{	
		this.display = display;
		this.previous = previous;
		
		// With no previous screen there is nowhere to return to, so Back is left out.
		if (previous != null)
			this.addCommand(backCommand);
		
		this.setCommandListener(this);
	}
	
	public void commandAction(Command command, Displayable displayable) 	
	{ 
		if (command == backCommand)
		{
			display.setCurrent(previous);
		}
	}
}

/*
 * Untitled form with a Back command to the screen given at construction; showInstructions makes it
 * current. It listens to its own commands, so a subclass overriding commandAction calls this
 * version first, as ResultScreen does.
 */
package app.license;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class BaseForm extends Form implements CommandListener
{	
	protected Display display;
	private Displayable previous;
	private Command backCommand = new Command("Back", Command.BACK, 1);
	
	public BaseForm(Display display, Displayable previous)
	{	
		super(null);
		
		this.display = display;
		this.previous = previous;
		
		// Unlike BaseCanvas, Back is added even when previous is null.
		this.addCommand(backCommand);
		this.setCommandListener(this);
	}
	
	public void showInstructions()
	{
		display.setCurrent(this);
	}
	
	public void commandAction(Command command, Displayable displayable) 	
	{ 
		if (command == backCommand)
		{
			display.setCurrent(previous);
		}
	}
}

/*
 * Form with one decimal field for entering a triangle value. open records the canvas to return to,
 * the Triangle, the chosen index and whether it is an angle, then clears the field and shows the
 * form. OK stores the value as that angle or side, asks the Triangle to solve and returns to the
 * canvas, while Back goes to the screen given at construction.
 */
package selbebex;

import app.license.BaseForm;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

public class ResultScreen extends BaseForm
{	
	private TextField input = new TextField("Value", "", 20, TextField.DECIMAL);
	private Command okCommand = new Command("OK", Command.OK, 1);
	
	private Displayable canvas;
	private Triangle solver;
	private int selected;
	private boolean useDegrees;
	
	public ResultScreen(Display display, Displayable previous)
	{	
		super(display, previous);
		
		append(input);
		
		this.addCommand(okCommand);
	}
	
	public void open(Displayable canvas, Triangle solver, int selected, boolean useDegrees)
	{
		this.canvas = canvas;
		this.solver = solver;
		this.selected = selected;
		this.useDegrees = useDegrees;
		
		input.setString("");
		
		showInstructions();
	}
	
	private void submitValue()
	{
		String s = input.getString();
		
		// An empty field changes nothing and just returns to the canvas.
		if ((s != null) && (s.length() != 0))
		{
			double value = Double.parseDouble(s);
			
			if (useDegrees)
				solver.setAngle(selected, value);
			else
				solver.setSide(selected, value);
			
			solver.ensureSolved();
		}
		
		display.setCurrent(canvas);
	}
	
	public void commandAction(Command command, Displayable displayable) 	
	{ 
		super.commandAction(command, displayable);
		
		if (command == okCommand)
		{
			submitValue();
		}
	}
}

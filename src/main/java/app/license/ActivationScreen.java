package app.license;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

public class ActivationScreen extends BaseForm	
{	
	private StringItem status = new StringItem("0", "0");
	private TextField input;
	private Command submitKey = new Command("Activate", Command.SCREEN, 1);
	private LicenseStore store;
	
	public ActivationScreen(Display display, Displayable list, LicenseStore ls)
	{	
		super(display, list);
		
		int code = ls.getCode();
												
		append(new StringItem("Activation Code", String.valueOf(code)));
		
		input = new TextField("Activation Key", "0", 20, TextField.NUMERIC);
		
		append(input);
		
		append(status);
		
		this.addCommand(submitKey);
		
		this.store = ls;
	}
	
	private void submitKey()
	{
		store.revoke(readKey());
		
		if (store.isFullVersion())
			status.setText("Full Version activated, need to restart application");
		else
			status.setText("Invalid Key");
	}
		
	private int readKey()
	{
		if ((input.getString() != null) && (input.getString().length() != 0))
		{
			return Integer.parseInt(input.getString());
		}
		
		return -1;
		
	}
	
	public void commandAction(Command command, Displayable displayable) 	
	{ 
	  super.commandAction(command, displayable);
	  
	  if (command == submitKey)
    {
       submitKey();
    }
   }
	
	public void showInstructions()
	{
		super.showInstructions();
		status.setText("Enter the Activation Key to activate this software to a full version. Visit www.vendor.example to get the Activation Key.");	
	}	
}

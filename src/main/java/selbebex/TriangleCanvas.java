package selbebex;

import app.license.ActivationScreen;
import app.license.BaseCanvas;
import app.license.InfoScreen;
import app.license.LicenseStore;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class TriangleCanvas extends BaseCanvas
{	
	private LicenseStore license;
	private Display display;
	
	private Triangle solver = new Triangle();
	private ResultScreen resultScreen;
	private InfoScreen infoScreen;
	private ActivationScreen activationScreen;
     
	private boolean useDegrees;
	private int selected;
	private int[] labelAnchors = {Graphics.BOTTOM | Graphics.HCENTER, Graphics.TOP | Graphics.HCENTER, Graphics.TOP | Graphics.HCENTER};
   private int[] valueAnchors = {Graphics.BOTTOM | Graphics.HCENTER, Graphics.BOTTOM | Graphics.LEFT, Graphics.BOTTOM | Graphics.RIGHT};
   private int[][] vertices, labelPositions;
   
   private MIDlet midlet;
   private int[][] aboutPoints;
   private int[] aboutValues;
   private int[] aboutFlags;
   private String aboutTitle, helpTitle;
   
   private Command exitCommand;
	private Command editCommand = new Command("Edit", Command.SCREEN, 1);
	private Command clearCommand = new Command("Clear", Command.SCREEN, 2);
	private Command aboutCommand = new Command("About", Command.SCREEN, 3);
	private Command helpCommand = new Command("Help", Command.SCREEN, 3);
	private Command activateCommand = new Command("Activate", Command.SCREEN, 4);
		
	public TriangleCanvas(Display display, MIDlet midlet, Command exitCommand,
                         int[][] aboutPoints, 
                         int[] aboutValues,
                         int[] aboutFlags,
                         String aboutTitle,
                         String helpTitle,
                         LicenseStore license)
	{ 
     super (display, null);	
     
     this.display = display;	
     this.midlet = midlet;
     this.exitCommand = exitCommand;
     
     this.aboutPoints = aboutPoints;
     this.aboutValues = aboutValues;
     this.aboutFlags = aboutFlags;
     
     this.aboutTitle = aboutTitle;
     
     this.helpTitle = helpTitle;
     
     this.infoScreen = new InfoScreen(display, this);
     
     this.license = license;
     	
     if (this.exitCommand != null)
        this.addCommand(exitCommand);

     this.addCommand(editCommand);
	  this.addCommand(clearCommand);
	  this.addCommand(aboutCommand);
	  this.addCommand(helpCommand);
	  this.setCommandListener(this);
     	     
	  resultScreen = new ResultScreen(display, this);
	  
	  if (!license.isFullVersion())
	  {	     	     	     
	     activationScreen = new ActivationScreen(display, this, license); 
	     this.addCommand(activateCommand);
	     
	     solver.setAngle(1, 90);
	  }
	  
	  vertices = vertexPositions();

	  labelPositions = midpoints(vertices);
	}		
	
	private void reset()
	{
		this.addCommand(editCommand);
		
		solver.reset();
				
		vertices = vertexPositions();

		labelPositions = midpoints(vertices);
		
		labelAnchors[0] = Graphics.BOTTOM | Graphics.HCENTER;
		labelAnchors[1] = Graphics.TOP | Graphics.HCENTER;
		labelAnchors[2] = Graphics.TOP | Graphics.HCENTER;

      valueAnchors[0] = Graphics.BOTTOM | Graphics.HCENTER;
      valueAnchors[1] = Graphics.BOTTOM | Graphics.LEFT;
      valueAnchors[2] = Graphics.BOTTOM | Graphics.RIGHT;		      
		
		if (!license.isFullVersion())
		{	     	     	     	     
		   solver.setAngle(1, 90);
		}
		
		this.repaint();
	}
	
	private void showResult()
	{
		if (solver.isSolved())
		{
			display.setCurrent(new Alert("!!", "Need to clear values to continue", null, AlertType.INFO));
		}
		else if ((!license.isFullVersion()) && (useDegrees) && (selected == 1))
		{
			display.setCurrent(new Alert("Trial Version", "Trial Version can only calculate values of right-angle triangle", null, AlertType.INFO));
		}
		else
		{
			String title = useDegrees ? "Angle " + solver.getAngleName(selected) + " in Degree" : "Length " + solver.getSideName(selected);
			
			resultScreen.setTitle(title);
			
			resultScreen.open(this, solver, selected, useDegrees);
		}
	}
	
	private void exit()
	{
	   if (license != null)
	      license.close();
			
	   midlet.notifyDestroyed();
	}
	
	private int[][] vertexPositions()
	{
	   int w = this.getWidth();
       int h = this.getHeight();
       
	   return new int[][] {{ (w / 3), h / 5 },
                          { (w / 5), (4 * h / 5)},
                          { (4 * w / 5), (4 * h / 5)} };
      
	}
	
	private int[][] midpoints(int[][] v)
	{
		int [][] result = new int[3][2];
		
		for (int i = 0; i < 3; i++)
		{ 
			result[i][0] = (v[(i + 1) % 3][0] + v[(i + 2) % 3][0]) / 2;
			
			result[i][1] = (v[(i + 1) % 3][1] + v[(i + 2) % 3][1]) / 2;
		}
		
		return result;
	}

	private String formatNumber(double n)
	{		
		if (n == 0)
		{
			return "";
		}
		else
		{			
			String numStr = String.valueOf(n);
									
			int decimal = numStr.indexOf('.');
						
			if (decimal < 0)
				return "=" + numStr;
			
			String wholePart = numStr.substring(0, decimal);
			String decimalPart = numStr.substring(decimal, numStr.length());
			
			int len = Math.min(decimalPart.length(), 4);
			
			decimalPart = decimalPart.substring(0, len);
			
			return "=" + wholePart + decimalPart; 
		}
   }
	
	private String formatLabel(String name, double value)
	{
		String s = formatNumber(value);

		if (s.length() > 0)
			return name + s;

		return "";
	}
	
	private void layout()
	{
		double a = solver.getSide(0), b = solver.getSide(1), c = solver.getSide(2);
		double B = solver.getAngle(1), C = solver.getAngle(2);
					
		double xmax = Math.max(a, a + b * solver.cosDeg(180 - C));
		double xmin = Math.min(0, c * solver.cosDeg(B));
		
		double x = xmax - xmin;
		double y = c * solver.sinDeg(B);
		
		double scaleX = 0.65 * getWidth() / x;
		double scaleY = 0.65 * getHeight() / y;

		double scale = Math.min(scaleX, scaleY);

		
		vertices[1][0] = 0; vertices[1][1] = 0;
		vertices[0][0] = (int)(c * solver.cosDeg(B)); vertices[0][1] = (int)(c * solver.sinDeg(B));
		vertices[2][0] = (int)(a); vertices[2][1] = 0;
		
		for (int i = 0; i < 3; i++)
		{
			vertices[i][0] = (int) (scale * vertices[i][0]);
			vertices[i][1] = (int) (scale * vertices[i][1]);
		}
		
		double xCenter = 0;
		
		if (vertices[0][0] < vertices[1][0])
		{
			xCenter = 0.5 * (vertices[0][0] + vertices[2][0]);
		}
		else if (vertices[0][0] > vertices[2][0])
		{
			xCenter = 0.5 * (vertices[0][0] + vertices[1][0]);
		}
		else
		{
			xCenter = 0.5 * (vertices[1][0] + vertices[2][0]);
		}
		
		double xShift = 0.5 * getWidth() - xCenter;
		double yShift = 0.5 * getHeight() - 0.5 * vertices[0][1]; 
		
		for (int i = 0; i < 3; i++)
		{
			vertices[i][0] += (int) xShift;
			vertices[i][1] += (int) yShift; 
			
			//0. 0. in top left screen							
			vertices[i][1] = this.getHeight() - vertices[i][1] - 10;
		}
	
		if ((vertices[0][0] + vertices[1][0]) / 2 < getWidth() / 4)
		{
			int xShift2 = (getWidth() - vertices[2][0]) / 4;
			
			for (int i = 0; i < 3; i++)
			{
				vertices[i][0] += xShift2;
			}
		}
		
		labelPositions = midpoints(vertices);
	}
	
	private void select(boolean degrees, int delta)
	{		
		useDegrees = degrees;
		selected = (selected + delta) % 3;
		repaint();	
	}
	
	public void showAbout()
	{
	   infoScreen.show(aboutTitle, aboutPoints, aboutValues, aboutFlags);
    }
    
   public void commandAction(Command command, Displayable displayable) 	
   { 
	  super.commandAction(command, displayable);
	  
     if (command == editCommand)
     {
        showResult(); 
     }
     else if (command == clearCommand)
     {
        reset();
     }
     else if (command == aboutCommand)
     {
        showAbout();
     }
     else if (command == helpCommand)
     {
       showHelp();
     }	
     else if (command == activateCommand)
     {
        activationScreen.showInstructions();
     }	
     else if (command == exitCommand)
     {
        exit();
     }
   }
    
    public void showHelp()
    {
      infoScreen.show(helpTitle, null, null, null);
    }
   
    public void keyPressed(int keyCode) 
	{ 
		// Up/down step through the angles, left/right through the sides
		switch (this.getGameAction(keyCode))	
		{	
			case Canvas.UP:
				
				select(true, 1);
				
				break;
			case Canvas.LEFT:
				
				select(false, 1);
				
				break;
			case Canvas.RIGHT:
				
				select(false, 2);
				
				break;
			case Canvas.DOWN:
				
				select(true, 2);
				
				break;
			case Canvas.FIRE:
				
				showResult();
				
				break;
			default:
				break;
		}
	} 
    
	public void paint(Graphics g)
	{
		g.setColor(0, 0, 0);
		
		g.fillRect(0, 0, getWidth(), getHeight());
		
		
		g.setFont( Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL) ); 

		if (solver.isSolved())
		{	
			removeCommand(editCommand);
		
			layout();
			
			if ((vertices[2][0] - vertices[1][0]) < (getWidth() / 3) )
			{
				labelAnchors[1] = Graphics.TOP | Graphics.RIGHT;
				labelAnchors[2] = Graphics.TOP | Graphics.LEFT;
			}
			
			int h = getHeight();
			int y = vertices[1][1] + (4 * (h - vertices[1][1]) / 5); 
						
			g.setColor(255,0,0);

			String area = formatLabel("Area ", solver.area());
			
			g.drawString(area, getWidth() / 2, y, Graphics.BOTTOM | Graphics.HCENTER);
		}
		
		g.setColor(0,255,0);
		
		for (int i = 0; i < 3; i++)
		{
			g.drawLine( vertices[i][0], vertices[i][1], vertices[(i + 1) % 3][0], vertices[(i + 1) % 3][1]);
		}
		
		g.setColor(200,200,200);
		
		for (int i = 0; i < 3; i++)
		{
			int[] p1 = new int[2];
			
			p1[0] = vertices[i][0] + (vertices[(i + 1) % 3][0] - vertices[i][0]) / 8;
					
			p1[1] = vertices[i][1] + (vertices[(i + 1) % 3][1] - vertices[i][1]) / 8;
			
			int[] p2 = new int[2];
			
			p2[0] = vertices[i][0] + (vertices[(i + 2) % 3][0] - vertices[i][0]) / 8;
					
			p2[1] = vertices[i][1] + (vertices[(i + 2) % 3][1] - vertices[i][1]) / 8;
						
			g.drawLine(p1[0], p1[1], p2[0], p2[1]);
		}
		
		g.setColor(255, 0, 0);

		for (int i = 0; i < 3; i++)
		{			
			String name = solver.getAngleName(i) + formatLabel("", solver.getAngle(i));
						
			g.drawString(name, vertices[i][0], vertices[i][1], labelAnchors[i]);
			
			String length = solver.getSideName(i) + formatLabel("", solver.getSide(i));
			
			g.drawString(length, labelPositions[i][0], labelPositions[i][1], valueAnchors[i]);
		}
		
		g.setColor(255, 255, 0);
					
		g.setFont( Font.getFont(Font.FACE_SYSTEM, Font.STYLE_UNDERLINED, Font.SIZE_SMALL) ); 
			
		if (useDegrees)
		{           
		   String name = solver.getAngleName(selected) + formatLabel("", solver.getAngle(selected));
			g.drawString(name, vertices[selected][0], vertices[selected][1], labelAnchors[selected]);
		}
		else
		{	
		   String length = solver.getSideName(selected) + formatLabel("", solver.getSide(selected));
		   g.drawString(length, labelPositions[selected][0], labelPositions[selected][1], valueAnchors[selected]);
		}	
	}

}

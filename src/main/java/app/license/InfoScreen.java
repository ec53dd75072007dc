/*
 * Canvas that draws a word-wrapped yellow title at the top of a black screen and, when points are
 * given, red numbers at fixed positions. show stores the data and makes the screen current, and
 * paint reads it, so show must come before the first paint. The points, values and flags arrays
 * are parallel: entry i draws values[i] at points[i][0], points[i][1] with anchor flags[i].
 */
package app.license;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class InfoScreen extends BaseCanvas
{	
	private String title;
	private int[][] points;
	private int[] values;
	private int[] flags;
	
	public InfoScreen(Display display, Displayable previous)
	{	
		super(display, previous);
	}
	
	public void show(String title, int[][] points, int[] values, int[] flags)
	{
		this.title = title;
		this.points = points;
		this.values = values;
		this.flags = flags;
		
		display.setCurrent(this);
	}
	
	public void paint(Graphics g)
	{
		g.setColor(0, 0, 0);
		
		g.fillRect(0, 0, getWidth(), getHeight());
		
		Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		
		g.setFont(font);
		
		g.setColor(255, 255, 0);
		
		// Break the title into lines that fit the screen's width
		int y = 2, start = 0;
		
		while (start < title.length())
		{
			int end = start, next = title.indexOf(' ', start);
			
			// Moves the break to the last space where the text from start still fits the width
			// less a 2-pixel margin on each side.
			while ((next >= 0) && (font.substringWidth(title, start, next - start) <= getWidth() - 4))
			{
				end = next;
				next = title.indexOf(' ', next + 1);
			}
			
			// If the rest of the title fits, it all goes on this line; if not even the first word
			// fits, that word is drawn whole, past the edge.
			if ((next < 0) && (font.substringWidth(title, start, title.length() - start) <= getWidth() - 4))
				end = title.length();
			else if (end == start)
				end = (next < 0) ? title.length() : next;
			
			g.drawString(title.substring(start, end), 2, y, Graphics.TOP | Graphics.LEFT);
			
			y += font.getHeight();
			// The +1 skips the space the line broke at.
			start = end + 1;
		}
		
		if (points != null)
		{
			g.setColor(255, 0, 0);
			
			for (int i = 0; i < points.length; i++)
			{
				g.drawString(String.valueOf(values[i]), points[i][0], points[i][1], flags[i]);
			}
		}
	}
}

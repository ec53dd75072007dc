package selbebex;

public class Triangle
{	
	private double[] angles = {0, 0, 0};
	private double[] sides = {0, 0, 0};
	
	private boolean solved;
	private String[] angleNames = {"A", "B", "C"};
	private String[] sideNames = {"a", "b", "c"};
	
	public Triangle()
	{	
		solved = false;
	}
	
	private double searchCosineAngle(double tolerance, double cosine, double low, double up, int count)
	{	
		double mid = 0.5 * (low + up);
		
		if (Math.abs(cosDeg(mid) - cosine) < tolerance)
			return mid;
		else if (Math.abs(cosDeg(low) - cosine) < tolerance)
			return low;		
		else if (Math.abs(cosDeg(up) - cosine) < tolerance)
			return up;
				
		if ( ((cosDeg(low) - cosine) * (cosDeg(mid) - cosine)) < 0)
		{
			return searchCosineAngle(tolerance, cosine, low, mid, count + 1);
		}
		else if (((cosDeg(mid) - cosine) * (cosDeg(up) - cosine)) < 0)
		{
			return searchCosineAngle(tolerance, cosine, mid, up , count + 1);
		}
		else if (count > 1000)
		{
			return -1;
		}
		
		return -1;
	}
			
	private double angleFromCosine(double cosine)
	{ 
		return searchCosineAngle(0.001, cosine, 0, 180, 1000);
	}
		
	private double searchSineAngle(double tolerance, double sine, double low, double up, int count)
	{	
		double mid = 0.5 * (low + up);
		
		if (Math.abs(sinDeg(mid) - sine) < tolerance)
			return mid;
		else if (Math.abs(sinDeg(low) - sine) < tolerance)
			return low;		
		else if (Math.abs(sinDeg(up) - sine) < tolerance)
			return up;
				
		if ( ((sinDeg(low) - sine) * (sinDeg(mid) - sine)) < 0)
		{
			return searchSineAngle(tolerance, sine, low, mid, count + 1);
		}
		else if (((sinDeg(mid) - sine) * (sinDeg(up) - sine)) < 0)
		{
			return searchSineAngle(tolerance, sine, mid, up , count + 1);
		}
		else if (count > 1000)
		{
			return -1;
		}
		
		return -1;
	}
			
	private double angleFromSine(double sine)
	{ 
		return searchSineAngle(0.01, sine, 0, 180, 1000);
	}
	
	private boolean solve()
	{
	   completeAngles();
	   
		if (sides[0] > 0 && sides[1] > 0 && sides[2] > 0)
		{	
			double a = sides[0], b = sides[1], c = sides[2];
			
			double cosA = (b * b + c * c  - a * a) / (2 * b * c );
			double cosB = (a * a + c * c  - b * b) / (2 * a * c );
			double cosC = (b * b + a * a  - c * c) / (2 * a * b );
			
			angles[0] = angleFromCosine(cosA);
			angles[1] = angleFromCosine(cosB);
			angles[2] = angleFromCosine(cosC);

			return true;
		}
		
		if (((sides[0] > 0) || (sides[1] > 0) || (sides[2] > 0)) && 
				(((angles[0] > 0) && (angles[1] > 0)) || 
				 ((angles[1] > 0) && (angles[2] > 0)) || 
				 ((angles[2] > 0) && (angles[0] > 0)) ) )
		{
		   completeAngles();
		   
			// All angles known: scale the other sides from one known side
			for (int i = 0; i < 3; i++)
			{
				if (sides[i] > 0)
				{
					double ratio = sides[i] / sinDeg(angles[i]);
					
					sides[(i + 1) % 3] = ratio * sinDeg(angles[(i + 1) % 3]);
					sides[(i + 2) % 3] = ratio * sinDeg(angles[(i + 2) % 3]);
					
					return true;
				}
			}
			
			return false;
		}
		else if ( (sides[0] > 0 && sides[1] > 0 && angles[2] > 0) || 
					 (sides[1] > 0 && sides[2] > 0 && angles[0] > 0) ||
					 (sides[2] > 0 && sides[0] > 0 && angles[1] > 0) )
		{	
			for (int i = 0; i < 3; i++)
			{
				if (sides[i] == 0)
				{
					double h = sides[(i + 1) % 3];
					double k = sides[(i + 2) % 3];
					double A = angles[i];
										
					sides[i] = Math.sqrt((h * h) + (k * k) - (2 * h * k * cosDeg(A)));
										
					double ratio = sinDeg(A) / sides[i];
					
					angles[(i + 1) % 3] = angleFromSine(ratio * sides[(i + 1) % 3]);
					angles[(i + 2) % 3] = angleFromSine(ratio * sides[(i + 2) % 3]);
					
					// The sine only gives the acute angle: the one opposite the longest side may be obtuse
					if (h * h > (k * k) + (sides[i] * sides[i]))
						angles[(i + 1) % 3] = 180 - angles[(i + 1) % 3];
					else if (k * k > (h * h) + (sides[i] * sides[i]))
						angles[(i + 2) % 3] = 180 - angles[(i + 2) % 3];
					
					return true;
				}
			}
			
			return false;
		}				
		else
		{
			for (int i = 0; i < 3; i++)
			{
				if (sides[i] > 0 && sides[(i + 1) % 3] > 0 && angles[i] > 0)
				{
					double a = sides[i];
					double b = sides[(i + 1) % 3];
					double A = angles[i];
										
					angles[(i + 1) % 3] = angleFromSine((b * sinDeg(A)) / a);

					completeAngles();
					
					sides[(i + 2) % 3] = (a * sinDeg(angles[(i + 2) % 3])) / sinDeg(A); 
					
					return true;
				}
			}
								
			for (int i = 0; i < 3; i++)
			{
				if (sides[i] > 0 && sides[(i + 1) % 3] > 0 && angles[(i + 1) % 3] > 0)
				{
					double a = sides[i];
					double b = sides[(i + 1) % 3];
					double B = angles[(i + 1) % 3];
										
					angles[i] = angleFromSine((a * sinDeg(B)) / b);

					completeAngles();
					
					sides[(i + 2) % 3] = (b * sinDeg(angles[(i + 2) % 3])) / sinDeg(B); 
					
					return true;
				}
			}
			
			return false;
		}		

	}
	
	private void completeAngles()
	{
		// Calculate third angle if two angles present
   	for (int i = 0; i < 3; i++)
   	{
   	   if ((angles[i] > 0) && (angles[(i + 1) % 3] > 0)) 
   	   {
   	      angles[(i + 2) % 3] = 180 - angles[i] - angles[(i + 1) % 3];
   	      break;
   	   }
   	}
	}
	
	public double area()
	{
		return 0.5 * sides[0] * sides[1] * sinDeg(angles[2]);  
	}
	
	public void ensureSolved()
	{
		if (!this.solved)
		{			
			solved = solve();
		}
	}
	
	public void reset()
	{	
		solved = false;
		
		for (int i = 0; i < 3; i++)
		{
			angles[i] = 0;
			sides[i] = 0;
		}
	}
	
	public double cosDeg(double deg)
	{
		return Math.cos(Math.toRadians(deg)); 
	}
	
	public double getAngle(int indx)
	{
		return angles[indx % 3];
	}

	public String getAngleName(int indx)
	{
		return angleNames[indx % 3];
	}

	public double getSide(int indx)
	{
		return sides[indx % 3];
	}

	public String getSideName(int indx)
	{
		return sideNames[indx % 3];
	}
	
	public void setAngle(int indx, double a)
	{
		angles[indx % 3] = a;
	}
	
	public void setSide(int indx, double l)
	{
		sides[indx % 3] = l;
	}
	
	public double sinDeg(double deg)
	{
		return Math.sin(Math.toRadians(deg)); 
	}

	public boolean isSolved()
	{
		return solved;
	}
}

/*
 * Unit tests for Triangle. Each case sets all three sides and angles, with 0 for an unknown value,
 * calls ensureSolved and checks the missing values against known triangles. Index i pairs each
 * side with the angle opposite it.
 */
package selbebex;

import static org.junit.Assert.*;

import org.junit.Test;

public class TriangleTest
{
	private Triangle solve(double a, double b, double c, double A, double B, double C)
	{
		Triangle t = new Triangle();
		t.setSide(0, a); t.setSide(1, b); t.setSide(2, c);
		t.setAngle(0, A); t.setAngle(1, B); t.setAngle(2, C);
		t.ensureSolved();
		return t;
	}

	@Test
	public void threeSidesGiveAnglesAndArea()
	{
		Triangle t = solve(3, 4, 5, 0, 0, 0);
		assertTrue(t.isSolved());
		assertEquals(36.87, t.getAngle(0), 0.1);
		assertEquals(53.13, t.getAngle(1), 0.1);
		assertEquals(90, t.getAngle(2), 0.1);
		assertEquals(6, t.area(), 0.01);
	}

	@Test
	public void twoSidesAndTheAngleBetween()
	{
		Triangle t = solve(3, 4, 0, 0, 0, 90);
		assertEquals(5, t.getSide(2), 1e-9);
		assertEquals(36.87, t.getAngle(0), 0.5);
		assertEquals(53.13, t.getAngle(1), 0.5);

		// By the law of cosines, c² = 9 + 25 − 30·cos 30° ≈ 8.02, so c ≈ 2.83; then sin A =
		// 3·0.5/2.83 ≈ 0.53 gives A ≈ 32° and B ≈ 118°.
		t = solve(3, 5, 0, 0, 0, 30);
		assertEquals(31.98, t.getAngle(0), 1.5);
		assertEquals(118.02, t.getAngle(1), 1.5);
	}

	@Test
	public void aSideAndTwoAngles()
	{
		Triangle t = solve(1, 0, 0, 30, 60, 0);
		assertEquals(90, t.getAngle(2), 1e-9);
		assertEquals(Math.sqrt(3), t.getSide(1), 1e-9);
		assertEquals(2, t.getSide(2), 1e-9);
	}

	@Test
	public void twoSidesAndAnAngleNotBetween()
	{
		// sin B = 1·sin 90°/2 = 0.5, so B = 30° and c = √(4 − 1) = √3.
		Triangle t = solve(2, 1, 0, 90, 0, 0);
		assertEquals(30, t.getAngle(1), 0.5);
		assertEquals(Math.sqrt(3), t.getSide(2), 0.05);

		t = solve(1, 2, 0, 0, 90, 0);
		assertEquals(30, t.getAngle(0), 0.5);
		assertEquals(Math.sqrt(3), t.getSide(2), 0.05);
	}

	@Test
	public void tooFewValuesLeaveItUnsolved()
	{
		// A single side and a single angle are not enough to solve the triangle.
		assertFalse(solve(3, 0, 0, 0, 90, 0).isSolved());
	}
}

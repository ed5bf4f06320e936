package net.velridor.decoblend;

import net.velridor.decoblend.config.Const;

public class ConstGrid {

	/**
	 * [frame][cell][edge], frame and cell as in Const.gridPoints: 1 where the cell's edge (from
	 * corner k to the next) lies on the collage's outer border, 0 where it meets another cell.
	 */
	public static final int[][][] gridPointsSelecting = new int[Const.gridPoints.length][][];

	static {
		for (int frame = 0; frame < Const.gridPoints.length; frame++) {
			float[][] cells = Const.gridPoints[frame];
			gridPointsSelecting[frame] = new int[cells.length - 1][];
			for (int cell = 1; cell < cells.length; cell++) {
				float[] p = cells[cell];
				int corners = p.length / 2;
				int[] edges = new int[corners];
				for (int k = 0; k < corners; k++) {
					int next = (k + 1) % corners;
					float x1 = p[2 * k], y1 = p[2 * k + 1], x2 = p[2 * next], y2 = p[2 * next + 1];
					boolean outer = (x1 == x2 && (x1 == 0 || x1 == 1)) || (y1 == y2 && (y1 == 0 || y1 == 1));
					edges[k] = outer ? 1 : 0;
				}
				gridPointsSelecting[frame][cell - 1] = edges;
			}
		}
	}
}

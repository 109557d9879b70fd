package torvador;

import java.awt.Point;

/**
 * (global routing graph vertex)
 * One gcell of one layer, its edges in GlobalRouter's six directions and the search marks.
 */
public class GlobalVertex {
	private Point p;
	private int z;
	private GlobalEdge[] edges = new GlobalEdge[GlobalRouter.LOWER + 1];
	private double score;
	private int direction = GlobalRouter.NONE;
	private boolean routerUsed;

	public GlobalVertex(Point p, int z) {
		this.p = p;
		this.z = z;
	}

	/**
	 * (getNeighbor)
	 * @param dir
	 * @return the vertex at the other end of the edge in dir, or null
	 */
	public GlobalVertex getNeighbor(int dir) {
		GlobalEdge edge = getEdge(dir);
		if (edge == null) {
			return null;
		}
		return edge.getGvertexes()[0] == this ? edge.getGvertexes()[1] : edge.getGvertexes()[0];
	}

	public GlobalEdge getEdge(int dir) {
		return edges[dir];
	}

	public void setEdge(int dir, GlobalEdge edge) {
		edges[dir] = edge;
	}

	public Point getP() {
		return p;
	}

	public int getZ() {
		return z;
	}

	public double getScore() {
		return score;
	}

	public void setScore(double score) {
		this.score = score;
	}

	public int getDirection() {
		return direction;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}

	public boolean isRouterUsed() {
		return routerUsed;
	}

	public void setRouterUsed(boolean routerUsed) {
		this.routerUsed = routerUsed;
	}

	@Override
	public String toString() {
		return "(" + p.x + "," + p.y + "," + z + ")";
	}
}

package fentavia;

import java.awt.Point;

/**
 * 詳細配線グラフの頂点
 * <p>
 * 配線層の1セルに対応し，A*探索の状態（使用済み，スコア，接続元への方向）を保持する
 */
public class DetailedVertex {

	private Point p;
	private int z;
	private boolean isEmpty;
	private boolean isRouterUsed = false;
	private double score = 0;
	private int direction = DetailedRouter.NONE;
	private DetailedVertex[] neighbors = new DetailedVertex[DetailedRouter.LOWER + 1];

	public DetailedVertex(Point p, int z, boolean isEmpty) {
		this.p = p;
		this.z = z;
		this.isEmpty = isEmpty;
	}

	/**
	 * Null at the edge of the graph.
	 */
	public DetailedVertex getNeighbor(int dir) {
		return neighbors[dir];
	}

	protected void setNeighbor(int dir, DetailedVertex v) {
		neighbors[dir] = v;
	}

	/**
	 * The neighbour in the stored direction, that is, the vertex this one was reached from.
	 */
	public DetailedVertex getLinkedVertex() {
		return direction == DetailedRouter.NONE ? null : getNeighbor(direction);
	}

	/**
	 * Manhattan distance over x, y and z.
	 */
	public int getDistance(DetailedVertex v) {
		return Math.abs(p.x - v.p.x) + Math.abs(p.y - v.p.y) + Math.abs(z - v.z);
	}

	public Point getP() {
		return p;
	}

	public int getZ() {
		return z;
	}

	public boolean isEmpty() {
		return isEmpty;
	}

	public void setEmpty(boolean isEmpty) {
		this.isEmpty = isEmpty;
	}

	public boolean isRouterUsed() {
		return isRouterUsed;
	}

	public void setRouterUsed(boolean isRouterUsed) {
		this.isRouterUsed = isRouterUsed;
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

	@Override
	public String toString() {
		return p.x + " " + p.y + " " + z; //$NON-NLS-1$ //$NON-NLS-2$
	}
}

package fentavia;

import java.awt.Dimension;
import java.awt.Point;

import resource.FabricationProcess;

/**
 * 詳細配線グラフ
 * <p>
 * 全配線層の各セルを頂点とし，層内の上下左右と上下層の頂点をつなぐ
 */
public class DetailedGraph {

	private DetailedVertex[] vertexes;
	private Dimension size;
	private int layers;

	/**
	 * A vertex is free when its cell's state is 0 at this moment; the router keeps its own free
	 * flags after that.
	 */
	public DetailedGraph(FabricationProcess fp) {
		size = fp.getRlayerByOrder(0).getSize();
		layers = fp.getRlayers().length;
		vertexes = new DetailedVertex[layers * size.width * size.height];
		for (int z = 0; z < layers; z++) {
			for (int x = 0; x < size.width; x++) {
				for (int y = 0; y < size.height; y++) {
					vertexes[index(x, y, z)] = new DetailedVertex(new Point(x, y), z, fp.getGrid(x, y, z).getState() == 0);
				}
			}
		}
		for (DetailedVertex v : vertexes) {
			Point p = v.getP();
			v.setNeighbor(DetailedRouter.UP, getVertex(new Point(p.x, p.y + 1), v.getZ()));
			v.setNeighbor(DetailedRouter.DOWN, getVertex(new Point(p.x, p.y - 1), v.getZ()));
			v.setNeighbor(DetailedRouter.RIGHT, getVertex(new Point(p.x + 1, p.y), v.getZ()));
			v.setNeighbor(DetailedRouter.LEFT, getVertex(new Point(p.x - 1, p.y), v.getZ()));
			v.setNeighbor(DetailedRouter.UPPER, getVertex(p, v.getZ() + 1));
			v.setNeighbor(DetailedRouter.LOWER, getVertex(p, v.getZ() - 1));
		}
	}

	private int index(int x, int y, int z) {
		return (z * size.width + x) * size.height + y;
	}

	/**
	 * Null outside the layers.
	 */
	public DetailedVertex getVertex(Point p, int z) {
		if (p.x < 0 || p.x >= size.width || p.y < 0 || p.y >= size.height || z < 0 || z >= layers) {
			return null;
		}
		return vertexes[index(p.x, p.y, z)];
	}

	public DetailedVertex[] getVertexes() {
		return vertexes;
	}

	/**
	 * Resets the search marks after a search. The directions stay: a route's vertices keep
	 * them, and its corners are read from them.
	 */
	public void clear() {
		for (DetailedVertex v : vertexes) {
			v.setRouterUsed(false);
			v.setScore(0);
		}
	}
}

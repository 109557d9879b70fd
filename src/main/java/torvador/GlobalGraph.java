/*
 * Builds a three-dimensional grid graph for global routing. Each vertex is a square gcell of
 * gcell_size by gcell_size grid cells on one routing layer, joined by edges to the next gcell to
 * the right, the next one up and the one on the layer above. Edge capacities count the grid cells
 * left free (state 0) on both sides of a boundary. GlobalRouter runs A* over this graph and keeps
 * its per-search marks on the vertexes, then calls clear before the next search.
 */
package torvador;

import java.awt.Dimension;
import java.awt.Point;

import resource.Grid;
import resource.RoutingLayer;

public class GlobalGraph {
	/**
	 * Flat array holding one gcell per (x, y, z), placed by index.
	 */
	private GlobalVertex[] vertexes;
	private int gcell_size;
	private Dimension gsize;
	private int length_between_layers;
	private String logText;
	
	
	/**
	 * (test main launcher)
	 * @param args
	 */
	public static void main(String[] args){
		
	}
	
	
	/**
	 * (default constructor)
	 */
	protected GlobalGraph(){
		
	}
	
	/**
	 * (constructor)
	 * @param gcell_size
	 */
	public GlobalGraph(RoutingLayer[] validRoutingLayers, int gcell_size){
		this.gcell_size = gcell_size;
		construct(validRoutingLayers);
	}

	
	/**
	 * (construct)
	 */
	private void construct(RoutingLayer[] validRoutingLayers){
		// Layer 0's size sets the gcell grid for every layer, so every layer's grids must be at
		// least that large.
		Dimension size = validRoutingLayers[0].getSize();
		gsize = calcGraphSize(size);
		length_between_layers = 1;
		vertexes = new GlobalVertex[validRoutingLayers.length * gsize.width * gsize.height];
		for(int z=0; z<validRoutingLayers.length; z++){
			for(int x=0; x<gsize.width; x++){
				for(int y=0; y<gsize.height; y++){
					vertexes[index(x, y, z)] = new GlobalVertex(new Point(x, y), z);
				}
			}
		}
		// Each vertex builds only its right, up and upper edges, and join also stores each one on
		// the neighbor under the reverse direction, so every edge is built once.
		for(GlobalVertex v : vertexes){
			int x = v.getP().x, y = v.getP().y, z = v.getZ();
			Grid[][] grids = validRoutingLayers[z].getGrids();
			// x0..x1, y0..y1: the cells of this gcell
			int x0 = x * gcell_size, x1 = Math.min(x0 + gcell_size, size.width) - 1;
			int y0 = y * gcell_size, y1 = Math.min(y0 + gcell_size, size.height) - 1;
			// Because gsize is rounded up, this test keeps x1 + 1 inside the layer. For example,
			// with width 10, gcell 4 and x = 1, x1 is 7 and column 8 is read.
			if(x + 1 < gsize.width){
				int capacity = 0;
				for(int cy=y0; cy<=y1; cy++){
					// Row cy can cross the boundary only if the last column of this gcell and the
					// first column of the next are both free.
					if(grids[x1][cy].getState() == 0 && grids[x1 + 1][cy].getState() == 0) capacity++;
				}
				join(v, GlobalRouter.RIGHT, getVertex(new Point(x + 1, y), z), GlobalRouter.LEFT, capacity, gcell_size);
			}
			if(y + 1 < gsize.height){
				int capacity = 0;
				for(int cx=x0; cx<=x1; cx++){
					if(grids[cx][y1].getState() == 0 && grids[cx][y1 + 1].getState() == 0) capacity++;
				}
				join(v, GlobalRouter.UP, getVertex(new Point(x, y + 1), z), GlobalRouter.DOWN, capacity, gcell_size);
			}
			if(z + 1 < validRoutingLayers.length){
				Grid[][] upper = validRoutingLayers[z + 1].getGrids();
				int capacity = 0;
				for(int cx=x0; cx<=x1; cx++){
					for(int cy=y0; cy<=y1; cy++){
						// The via capacity counts the cells that are free on both this layer and
						// the one above.
						if(grids[cx][cy].getState() == 0 && upper[cx][cy].getState() == 0) capacity++;
					}
				}
				join(v, GlobalRouter.UPPER, getVertex(v.getP(), z + 1), GlobalRouter.LOWER, capacity, length_between_layers);
			}
		}
		logText = "GlobalGraph: " + gsize.width + " x " + gsize.height + " gcells x " + validRoutingLayers.length
				+ " layers, gcell size " + gcell_size;
	}
	
	/**
	 * GlobalEdge turns a capacity of 0 into 1, so a fully blocked boundary still gets an edge,
	 * with weight demand / 1.
	 */
	private void join(GlobalVertex v1, int dir, GlobalVertex v2, int reverse, int capacity, int rough_length){
		GlobalEdge edge = new GlobalEdge(v1, v2, capacity, rough_length);
		v1.setEdge(dir, edge);
		v2.setEdge(reverse, edge);
	}
	
	private int index(int x, int y, int z){
		// The order is z-major, then x, then y. For example, with width 3 and height 2, (1, 1, 1)
		// maps to (3 + 1) * 2 + 1 = 9.
		return (z * gsize.width + x) * gsize.height + y;
	}
	
	/**
	 * (calcGraphSize)
	 * @param size
	 * @return
	 */
	private Dimension calcGraphSize(Dimension size){
		// rounded up, so a partly covered gcell at the edge counts too
		return new Dimension((size.width + gcell_size - 1) / gcell_size, (size.height + gcell_size - 1) / gcell_size);
	}
	
	
	/**
	 * Returns null outside the graph.
	 */
	public GlobalVertex getVertex(Point p, int z){
		// The length check rejects a z at or above the layer count.
		if(p.x < 0 || p.x >= gsize.width || p.y < 0 || p.y >= gsize.height || z < 0 || index(p.x, p.y, z) >= vertexes.length){
			return null;
		}
		return vertexes[index(p.x, p.y, z)];
	}
	/**
	 * (getVertexes)
	 * @return the vertexes
	 */
	public GlobalVertex[] getVertexes() {
		return vertexes;
	}

	/**
	 * (setVertexes)
	 * @param vertexes the vertexes to set
	 */
	public void setVertexes(GlobalVertex[] vertexes) {
		this.vertexes = vertexes;
	}

	/**
	 * (getGcell_size)
	 * @return the gcell_size
	 */
	public int getGcell_size() {
		return gcell_size;
	}

	/**
	 * (setGcell_size)
	 * @param gcell_size the gcell_size to set
	 */
	public void setGcell_size(int gcell_size) {
		this.gcell_size = gcell_size;
	}

	/**
	 * (getGsize)
	 * @return the gsize
	 */
	public Dimension getGsize() {
		return gsize;
	}

	/**
	 * (setGsize)
	 * @param gsize the gsize to set
	 */
	public void setGsize(Dimension gsize) {
		this.gsize = gsize;
	}
	

	/**
	 * (toLog)
	 * @return
	 */
	public String toLog(){
		return logText;
	}

	/**
	 * (clear)
	 */
	public void clear() {
		// Resets the search marks on every vertex, because a later search skips any vertex still
		// marked as used.
		for(GlobalVertex v : vertexes){
			v.setRouterUsed(false);
			v.setScore(0);
			v.setDirection(GlobalRouter.NONE);
		}
	}

	/**
	 * (getLength_between_layers)
	 * @return the rough length of an edge between layers
	 */
	public int getLength_between_layers() {
		return length_between_layers;
	}
	
}

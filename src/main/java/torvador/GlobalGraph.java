package torvador;

import java.awt.Dimension;
import java.awt.Point;

import resource.RoutingLayer;

public class GlobalGraph {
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
		// gcell_size is assigned before construct runs.
		construct(validRoutingLayers);
	}

	
	/**
	 * (construct)
	 */
	private void construct(RoutingLayer[] validRoutingLayers){
		
	
	}
	
	/**
	 * (calcGraphSize)
	 * @param size
	 * @return
	 */
	private Dimension calcGraphSize(Dimension size){
		
		return null;
	}
	
	
	public GlobalVertex getVertex(Point p, int z){
		return null;
	}
	/**
	 * (getVertexes)
	 * @return the vertexes
	 */
	public GlobalVertex[] getVertexes() {
		// Returns the stored array itself, so changes by the caller change this graph.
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
		// The Dimension is shared, not copied, so changing it changes this graph's size.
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
		// Returns null while logText has not been assigned.
		return logText;
	}

	/**
	 * (clear)
	 */
	public void clear() {
		
	}
	
}

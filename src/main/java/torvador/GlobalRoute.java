package torvador;

import java.util.ArrayList;

import resource.Net;

public class GlobalRoute {
	private int id;
	private ArrayList<GlobalVertex> vertexes;
	private ArrayList<GlobalEdge> edges;
	private boolean isValid;
	
	/**
	 * The id comes from the net at construction; isValid starts false.
	 */
	public GlobalRoute(Net net){
		this.id = net.getNetID();
		this.vertexes = new ArrayList<GlobalVertex>();
		this.edges = new ArrayList<GlobalEdge>();
	}
	
	/**
	 * (addEdge)
	 * @param ge
	 */
	public void addEdge(GlobalEdge ge){
		edges.add(ge);
	}
	
	/**
	 * (addVertex)
	 * @param gv
	 */
	public void addVertex(GlobalVertex gv) {
		vertexes.add(gv);
	}
	
	/**
	 * (getRoughDistance)
	 * @return
	 */
	public int getRoughDistance(){
		int distance=0;
		// Sums rough lengths over all edges, e.g. edges of 2 and 3 give 5; an empty route gives 0.
		for(int i=0; i<edges.size(); i++){
			distance += edges.get(i).getRough_length();
		}		
		return distance;
	}
	/**
	 * (getVertexes)
	 * @return the vertexes
	 */
	public ArrayList<GlobalVertex> getVertexes() {
		// Returns the live list, so additions by the caller become part of this route.
		return vertexes;
	}
	/**
	 * (getEdges)
	 * @return the edges
	 */
	public ArrayList<GlobalEdge> getEdges() {
		return edges;
	}
	
	/**
	 * (toString)
	 */
	@Override
	public String toString(){
		// Expects exactly one more vertex than edges, since it prints the vertex after the last
		// edge; an empty route prints no vertex.
		String result="GR:" + id + " [";
		int i;
		for(i = 0; i<edges.size(); i++){
			result += vertexes.get(i).toString() + ", ";
		}
		if(i < vertexes.size()){
			result += vertexes.get(i++);
		}
		result += "] " + getRoughDistance();
		return result;
	}
	/**
	 * (isValid)
	 * @return the isValid
	 */
	public boolean isValid() {
		return isValid;
	}
	/**
	 * (setValid)
	 * @param isValid the isValid to set
	 */
	public void setValid(boolean isValid) {
		this.isValid = isValid;
	}

	/**
	 * (getId)
	 * @return the id
	 */
	public int getId() {
		return id;
	}
}

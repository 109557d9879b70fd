package torvador;

import java.awt.Point;
import java.util.ArrayList;

import resource.FabricationProcess;
import resource.Net;

public class GlobalRouter {
	
	/**
	 * Directions take values 0 to 5; NONE is -1, outside that range.
	 */
	public static final int NONE = -1;
	public static final int UP = 0;
	public static final int DOWN = 1;
	public static final int RIGHT = 2;
	public static final int LEFT = 3;
	public static final int UPPER = 4;
	public static final int LOWER = 5;

	/**
	 * Both flags stay false until their setters are called.
	 */
	private boolean detouring_congestion;
	private boolean ordering;
	private GlobalGraph graph;
	
	/**
	 * (constructor)
	 * @param adp
	 * @param gcell_size
	 */
	public GlobalRouter(FabricationProcess adp, int gcell_size) {

	}
	
	/**
	 * (searchByAStar)
	 * @param net
	 * @return
	 */
	public GlobalRoute searchByAStar(Net net){
		
		return null;
	}
	
	/**
	 * (assignRoute)
	 */
	public void assignRoute(GlobalRoute route){
		
		
	}
	
	
	/**
	 * (reverseDirection)
	 * @param dir
	 * @return
	 */
	private int reverseDirection(int dir) {
		return 0;		
	}
	

	/**
	 * (calcScore)
	 * @param nv
	 * @param sv
	 * @param dv
	 * @return
	 */
	private double calcScore(GlobalVertex nv, GlobalVertex sv, GlobalVertex dv){
		
		return 0;
	}
	
	
	
	/**
	 * (getMinScoreVertex)
	 * @param openList
	 * @return
	 */
	private GlobalVertex getMinScoreVertex(ArrayList<GlobalVertex> openList){
		return null;
	}
	
	/**
	 * (convertToGlobalPoint)
	 * @param p
	 * @return
	 */
	private Point convertToGlobalPoint(Point p) {
		return null;	
	}
	
	/**
	 * (isDetouring_congestion)
	 * @return the detouring_congestion
	 */
	public boolean isDetouring_congestion() {
		return detouring_congestion;
	}

	/**
	 * (setDetouring_congestion)
	 * @param detouring_congestion the detouring_congestion to set
	 */
	public void setDetouring_congestion(boolean detouring_congestion) {
		this.detouring_congestion = detouring_congestion;
	}

	/**
	 * (isOrdering)
	 * @return the ordering
	 */
	public boolean isOrdering() {
		return ordering;
	}

	/**
	 * (setOrdering)
	 * @param ordering the ordering to set
	 */
	public void setOrdering(boolean ordering) {
		this.ordering = ordering;
	}

	/**
	 * (log_GlobalGraph)
	 */
	public void log_GlobalGraph() {
	}
}

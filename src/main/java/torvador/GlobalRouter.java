package torvador;

import java.awt.Point;
import java.util.ArrayList;
import java.util.logging.Logger;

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
	private int default_pin_layer_num;
	private Logger logger = Logger.getLogger(GlobalRouter.class.getName());
	
	/**
	 * (constructor)
	 * @param fp
	 * @param gcell_size
	 */
	public GlobalRouter(FabricationProcess fp, int gcell_size) {
		graph = new GlobalGraph(fp.getRlayers(), gcell_size);
		default_pin_layer_num = fp.getDefault_pin_layer_num();
	}
	
	/**
	 * (searchByAStar)
	 * @param net
	 * @return
	 */
	public GlobalRoute searchByAStar(Net net){
		GlobalVertex sv = graph.getVertex(convertToGlobalPoint(net.getSrcp()), default_pin_layer_num);
		GlobalVertex dv = graph.getVertex(convertToGlobalPoint(net.getDstp()), default_pin_layer_num);
		GlobalVertex cv;
		GlobalVertex nv;
		ArrayList<GlobalVertex> openList = new ArrayList<GlobalVertex>(0);
		GlobalRoute gr = new GlobalRoute(net);
		if(sv == null || dv == null){
			return gr;
		}
		sv.setRouterUsed(true);
		openList.add(sv);
		while(!openList.isEmpty()){
			cv = getMinScoreVertex(openList);
			if(cv == dv){
				// vertexes run from the destination back to the source
				while(cv != sv){
					gr.addVertex(cv);
					gr.addEdge(cv.getEdge(cv.getDirection()));
					cv = cv.getNeighbor(cv.getDirection());
				}
				gr.addVertex(sv);
				gr.setValid(true);
				break;
			}
			openList.remove(cv);
			for(int dir = 0; dir <= LOWER; dir++){
				if((nv = cv.getNeighbor(dir)) != null && !nv.isRouterUsed()){
					// The stored direction points from nv back to cv.
					nv.setDirection(reverseDirection(dir));
					nv.setScore(calcScore(nv, sv, dv));
					openList.add(nv);
					nv.setRouterUsed(true);
				}
			}
		}
		graph.clear();
		return gr;
	}
	
	/**
	 * (assignRoute)
	 */
	public void assignRoute(GlobalRoute route){
		for(GlobalEdge edge : route.getEdges()){
			edge.addDemand(1);
		}
	}
	
	
	/**
	 * (reverseDirection)
	 * @param dir
	 * @return
	 */
	private int reverseDirection(int dir) {
		// UP<->DOWN, RIGHT<->LEFT, UPPER<->LOWER differ only in the lowest bit
		return dir == NONE ? NONE : dir ^ 1;
	}
	

	/**
	 * (calcScore)
	 * @param nv
	 * @param sv
	 * @param dv
	 * @return
	 */
	private double calcScore(GlobalVertex nv, GlobalVertex sv, GlobalVertex dv){
		double score = roughDistance(sv, nv) + roughDistance(nv, dv);
		if(detouring_congestion){
			score += nv.getEdge(nv.getDirection()).getWeight();
		}
		return score;
	}
	
	private int roughDistance(GlobalVertex v1, GlobalVertex v2){
		return (Math.abs(v1.getP().x - v2.getP().x) + Math.abs(v1.getP().y - v2.getP().y)) * graph.getGcell_size()
				+ Math.abs(v1.getZ() - v2.getZ()) * graph.getLength_between_layers();
	}
	
	
	
	/**
	 * (getMinScoreVertex)
	 * @param openList
	 * @return
	 */
	private GlobalVertex getMinScoreVertex(ArrayList<GlobalVertex> openList){
		GlobalVertex min = null;
		// ties go to the later entry, as in DetailedRouter
		for(GlobalVertex v : openList){
			if(min == null || v.getScore() <= min.getScore()){
				min = v;
			}
		}
		return min;
	}
	
	/**
	 * (convertToGlobalPoint)
	 * @param p
	 * @return
	 */
	private Point convertToGlobalPoint(Point p) {
		return new Point(p.x / graph.getGcell_size(), p.y / graph.getGcell_size());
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
		logger.info(graph.toLog());
		for(GlobalVertex v : graph.getVertexes()){
			// each edge once, from its lower end: UP, RIGHT, UPPER
			for(int dir = UP; dir <= UPPER; dir += 2){
				if(v.getEdge(dir) != null){
					logger.info(v.getEdge(dir).toString());
				}
			}
		}
	}
}

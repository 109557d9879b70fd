/*
 * A* routing over a DetailedGraph built from the process, where each vertex has up to six
 * neighbours indexed by the direction constants. A vertex is usable while it is empty.
 * assignDroute, ripUpDroute, setEmptyAtNetPins and setUnUsedLayer flip that flag between searches,
 * so their call order decides what later searches may cross. During a search routerUsed marks
 * enqueued vertices, and graph.clear runs before each return that follows the search loop. A found
 * path is rebuilt through getLinkedVertex from destination to source.
 */
package fentavia;

import java.util.ArrayList;
import java.util.logging.Logger;

import resource.FabricationProcess;
import resource.Net;

/**
 * 詳細配線器クラス
 * <p>
 * ネットごとの詳細配線を実行する
 */

public class DetailedRouter {

	private Logger logger = Logger.getLogger(Messages.getString("DetailedRouter.0")); //$NON-NLS-1$

	/**
	 * UP to LOWER must stay 0 to 5 in sequence: searchByAStar loops dir from 0 to LOWER, and
	 * reverseDirection pairs them.
	 */
	protected static final int NONE = -1;
	protected static final int UP = 0;
	protected static final int DOWN = 1;
	protected static final int RIGHT = 2;
	protected static final int LEFT = 3;
	protected static final int UPPER = 4;
	protected static final int LOWER = 5;
	private int default_pin_layer_num;

	private DetailedGraph graph = null;

	public DetailedRouter(FabricationProcess fp) {
		default_pin_layer_num = fp.getDefault_pin_layer_num();
		// graph is always null here, so each router builds its own graph.
		if (graph == null) {
			graph = new DetailedGraph(fp);
		}
	}

	public DetailedRoute searchByAStar(Net net, boolean isSingleMode) {
		DetailedVertex sv = graph.getVertex(net.getSrcp(), default_pin_layer_num);
		DetailedVertex dv = graph.getVertex(net.getDstp(), default_pin_layer_num);
		DetailedVertex cv;
		DetailedVertex nv;
		ArrayList<DetailedVertex> openList = new ArrayList<DetailedVertex>(0);
		DetailedRoute dr = new DetailedRoute(net);
		// A pin missing from the graph returns the empty, invalid route before any state is
		// touched.
		if (sv == null || dv == null) {
			logger.warning(Messages.getString("DetailedRouter.1") + net + Messages.getString("DetailedRouter.2")); //$NON-NLS-1$ //$NON-NLS-2$
			return dr;
		}

		if (isSingleMode) {
			logger.fine(Messages.getString("DetailedRouter.3")); //$NON-NLS-1$
			sv.setDirection(NONE);
			dv.setDirection(NONE);
			logger.fine("sv isEmpty:" + sv.isEmpty() + " dv isEmpty:" + dv.isEmpty()); //$NON-NLS-1$ //$NON-NLS-2$
			// Fails when either pin is occupied; single mode never reopens pins.
			if (!(sv.isEmpty() && dv.isEmpty())) {
				logger.fine("ネットの端点の候補グリッド上にセルが配置されている。"); //$NON-NLS-1$
				logger.warning(Messages.getString("DetailedRouter.10") + net + Messages.getString("DetailedRouter.11")); //$NON-NLS-1$ //$NON-NLS-2$
				return dr;
			}
		} else {
			logger.fine(Messages.getString("DetailedRouter.4")); //$NON-NLS-1$
			// Multi mode reopens this net's pins, which routeMultipleNets and ripUpandReroute
			// block beforehand.
			setEmptyAtNetPins(true, net);
		}
		openList.add(sv);
		logger.fine(Messages.getString("DetailedRouter.5") + net + Messages.getString("DetailedRouter.6")); //$NON-NLS-1$ //$NON-NLS-2$

		long start = System.currentTimeMillis();
		while (!openList.isEmpty()) {
			cv = getMinScoreVertex(openList);
			if (cv.equals(dv)) {
				while (cv != sv) {
					dr.addVertex(cv);
					cv = cv.getLinkedVertex();
				}
				dr.addVertex(sv);
				dr.setValid(true);
				graph.clear();
				logger.fine(Messages.getString("DetailedRouter.7") + net + Messages.getString("DetailedRouter.8") + (System.currentTimeMillis() - start)
						+ Messages.getString("DetailedRouter.9")); //$NON-NLS-1$
				return dr;
			} else {
				openList.remove(cv);
				for (int dir = 0; dir <= LOWER; dir++) {
					// Setting routerUsed on enqueue means a vertex enters openList at most once
					// per search and its score is never lowered afterward.
					if ((nv = cv.getNeighbor(dir)) != null && !nv.isRouterUsed()) {
						if (nv.isEmpty()) {
							nv.setDirection(reverseDirection(dir));
							nv.setScore(calcScore(cv, nv, sv, dv));
							openList.add(nv);
							nv.setRouterUsed(true);
						}
					}
				}
			}
		}
		graph.clear();
		logger.warning(Messages.getString("DetailedRouter.10") + net + Messages.getString("DetailedRouter.11"));
		// On exhaustion in multi mode the pins are blocked again, keeping them reserved for this
		// net.
		if (!isSingleMode) {
			setEmptyAtNetPins(false, net);
		}
		return dr;
	}

	/**
	 * Stepping RIGHT into a vertex records LEFT on it.
	 */
	private int reverseDirection(int dir) {
		// 到達したノードから接続元ノードに向かう方向を算出するため。
		if (dir == UP) {
			return DOWN;
		} else if (dir == DOWN) {
			return UP;
		} else if (dir == RIGHT) {
			return LEFT;
		} else if (dir == LEFT) {
			return RIGHT;
		} else if (dir == UPPER) {
			return LOWER;
		} else if (dir == LOWER) {
			return UPPER;
		} else {
			return NONE;
		}

	}

	/**
	 * Parent score plus one step plus nv's distance to the destination: cv at 3 and nv 4 away give
	 * 8.
	 */
	private double calcScore(DetailedVertex cv, DetailedVertex nv, DetailedVertex sv, DetailedVertex dv) {
		double score = cv.getScore() + 1;
		score += nv.getDistance(dv);
		return score;
	}

	/**
	 * Returns null on an empty list; searchByAStar only calls it while openList is non-empty. Ties
	 * go to the last minimal vertex, since the comparison is <=.
	 */
	private DetailedVertex getMinScoreVertex(ArrayList<DetailedVertex> openList) {
		DetailedVertex tmp = null;
		DetailedVertex min = null;
		double score = Double.MAX_VALUE;
		for (int i = 0; i < openList.size(); i++) {
			tmp = openList.get(i);
			if (tmp.getScore() <= score) {
				score = tmp.getScore();
				min = tmp;
			}
		}
		return min;
	}

	/**
	 * Marks every path vertex, pins included, as non-empty; a failed route has no vertices and
	 * changes nothing.
	 */
	public void assignDroute(DetailedRoute droute) {
		for (int i = 0; i < droute.getVertexes().size(); i++) {
			droute.getVertexes().get(i).setEmpty(false);
		}
	}

	public void ripUpDroute(DetailedRoute droute) {
		for (int i = 0; i < droute.getVertexes().size(); i++) {
			droute.getVertexes().get(i).setEmpty(true);
		}
	}

	/**
	 * Blocks every vertex whose z equals the given layer order, scanning the whole graph.
	 */
	public void setUnUsedLayer(int orderByName) {
		for (int i = 0; i < graph.getVertexes().length; i++) {
			if (graph.getVertexes()[i].getZ() == orderByName) {
				graph.getVertexes()[i].setEmpty(false);
			}
		}
	}

	public void setEmptyAtNetPins(boolean b, Net net) {
		graph.getVertex(net.getSrcp(), default_pin_layer_num).setEmpty(b);
		graph.getVertex(net.getDstp(), default_pin_layer_num).setEmpty(b);
		logger.fine(Messages.getString("DetailedRouter.12") + net + Messages.getString("DetailedRouter.13") + b); //$NON-NLS-1$ //$NON-NLS-2$
	}

}

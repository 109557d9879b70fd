/*
 * Holds one net's routing result as an ordered vertex list, filled by DetailedRouter.searchByAStar
 * from destination back to source, plus a validity flag; invalidating clears the list.
 */
package fentavia;

import java.util.ArrayList;

import resource.Net;

/**
 * 詳細配線のルートデータの管理クラス
 * <p>
 * ネットごとの詳細配線のルートデータ管理
 * ルート導出に成功した場合は、構成する経路のListとして保持する
 *
 */

public class DetailedRoute {

	private Net net;
	private ArrayList<DetailedVertex> vertexes;
	private boolean isValid = false;

	public DetailedRoute(Net net) {
		this.net = net;
		vertexes = new ArrayList<DetailedVertex>(0);
	}

	public void addVertex(DetailedVertex gv) {
		vertexes.add(gv);
	}

	/**
	 * Vertex count, not geometric length; an empty route gives Integer.MAX_VALUE so failed routes
	 * never compare as shortest. Five vertices give 5.
	 */
	public int getDistance() {
		if (vertexes.size() == 0) {
			return Integer.MAX_VALUE;
		}
		return vertexes.size();
	}

	public ArrayList<DetailedVertex> getVertexes() {
		return vertexes;
	}

	@Override
	public String toString() {
		// Only vertices whose direction differs from the previous one are appended, so each
		// straight run prints as its first vertex.
		String result = Messages.getString("DetailedRoute.0") + getId() + Messages.getString("DetailedRoute.1"); //$NON-NLS-1$ //$NON-NLS-2$
		int dir = DetailedRouter.NONE;
		for (int i = 0; i < getVertexes().size(); i++) {
			if (getVertexes().get(i).getDirection() != dir) {
				dir = getVertexes().get(i).getDirection();
				result += getVertexes().get(i) + Messages.getString("DetailedRoute.2"); //$NON-NLS-1$
			}
		}
		result += Messages.getString("DetailedRoute.3"); //$NON-NLS-1$
		return result;
	}

	/**
	 * Same direction-change selection, then both end vertices are added if missing; directions
	 * L,L,D,D select indices 0 and 2, then index 3 is appended. An empty route throws on get(0).
	 */
	public ArrayList<DetailedVertex> getCornerVertexes() {
		ArrayList<DetailedVertex> result = new ArrayList<DetailedVertex>(0);
		int dir = DetailedRouter.NONE;
		for (int i = 0; i < getVertexes().size(); i++) {
			if (getVertexes().get(i).getDirection() != dir) {
				dir = getVertexes().get(i).getDirection();
				result.add(getVertexes().get(i));
			}
		}
		// 端点が含まれていなければ追加する
		if (!result.contains(getVertexes().get(0))) {
			result.add(0, getVertexes().get(0));
		}
		if (!result.contains(getVertexes().get(getVertexes().size() - 1))) {
			result.add(getVertexes().get(getVertexes().size() - 1));
		}
		return result;
	}

	public void setValid(boolean isValid) {
		if (isValid) {
			this.isValid = isValid;
		} else {
			vertexes = new ArrayList<DetailedVertex>(0);
			this.isValid = isValid;
		}
	}

	public boolean isValid() {
		return isValid;
	}

	public int getId() {
		return net.getNetID();
	}

	public Net getNet() {
		return net;
	}

}

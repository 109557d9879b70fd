/*
 * Collects detailed routes and answers questions about them: the shortest routed one, the ones
 * left unrouted, and lookup or replacement by id.
 */
package fentavia;

import java.util.ArrayList;

/**
 * 詳細配線ルートのリスト
 */
public class DRouteList extends ArrayList<DetailedRoute> {

	private static final long serialVersionUID = 1L;

	public DRouteList(int initialCapacity) {
		super(initialCapacity);
	}

	/**
	 * The shortest routed route, or null when none is routed.
	 */
	public DetailedRoute getMinDisDRouteOrNull() {
		DetailedRoute min = null;
		for (DetailedRoute dr : this) {
			// Invalid routes are skipped, and the strict less-than keeps the earliest of equal
			// distances.
			if (dr.isValid() && (min == null || dr.getDistance() < min.getDistance())) {
				min = dr;
			}
		}
		return min;
	}

	/**
	 * Builds a new filtered list only to take its size.
	 */
	public int getUnRoutedNum() {
		return getUnRoutedList().size();
	}

	public DRouteList getUnRoutedList() {
		DRouteList unrouted = new DRouteList(0);
		for (DetailedRoute dr : this) {
			if (!dr.isValid()) {
				unrouted.add(dr);
			}
		}
		return unrouted;
	}

	/**
	 * Replaces the entry of the same net id.
	 */
	public void update(DetailedRoute droute) {
		// Every entry with a matching id is replaced, not just the first; with no match the list
		// is left unchanged.
		for (int i = 0; i < size(); i++) {
			if (get(i).getId() == droute.getId()) {
				set(i, droute);
			}
		}
	}

	/**
	 * Returns the first entry with the id, or null when no entry has it.
	 */
	public DetailedRoute getDRouteByRouteID(int id) {
		for (DetailedRoute dr : this) {
			if (dr.getId() == id) {
				return dr;
			}
		}
		return null;
	}
}

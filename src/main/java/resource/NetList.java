/*
 * A list of nets with two bulk operations: shifting each net against a reference point and
 * ordering by Manhattan distance.
 */
package resource;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Comparator;

/**
 * ネットのリスト
 */
public class NetList extends ArrayList<Net> {
      private static final long serialVersionUID = 1L;

      public void setToRefPoint(Point ref) {
            for(int i=0;i<size();i++){
                  get(i).setToRefPoint(ref);
            }
      }

      /**
       * Sorts by {@link Net#getManhattanDistance()}, shortest first unless descending.
       */
      public void sortInOrderOfManhattan(boolean descending) {
            // List.sort is stable, so nets of equal distance keep their relative order in both
            // directions.
            Comparator<Net> byManhattan = Comparator.comparingInt(Net::getManhattanDistance);
            sort(descending ? byManhattan.reversed() : byManhattan);
      }
}

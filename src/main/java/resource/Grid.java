/*
 * Holds the mutable state and route ID of one cell; values are stored as given, with no range
 * checks.
 */
package resource;

/**
 * 配線層の1セル<br />
 * 状態（0: 空き，1: セルまたは配線禁止，2: 配線）と，配線ならばその経路IDを保持する．
 */
public class Grid {
      private int state = 0;
      /**
       * Stays -1 until setRouteID is called, whatever the state is.
       */
      private int routeID = -1;

      public int getState() {
            return state;
      }

      public void setState(int state) {
            this.state = state;
      }

      public int getRouteID() {
            return routeID;
      }

      public void setRouteID(int routeID) {
            this.routeID = routeID;
      }
}

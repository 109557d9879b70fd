/*
 * Holds one routing layer: its name, its preferred direction text and a width-by-height grid of
 * cells. The cell array exists only after setSize has run, and each later call replaces it with
 * fresh, empty cells.
 */
package resource;

import java.awt.Dimension;

/**
 * 配線層<br />
 * 層名，優先配線方向と，{@code [x][y]} で引くセル（{@link Grid}）の配列を保持する．
 */
public class RoutingLayer {
      private String layerName;
      /**
       * Stored as given; within this class only toString reads it.
       */
      private String preferredRoutingDir;
      private Dimension size;
      private Grid[][] grids;

      /**
       * Every cell gets a fresh, free Grid.
       */
      public void setSize(Dimension size) {
            // Until this runs, size and grids are null, so getGrid and getGrids can only be used
            // after it.
            this.size = size;
            // Any earlier grids are dropped, so calling this again resets every cell's state and
            // route ID.
            grids = new Grid[size.width][size.height];
            for(int x=0;x<size.width;x++){
                  for(int y=0;y<size.height;y++){
                        grids[x][y] = new Grid();
                  }
            }
      }

      public Dimension getSize() {
            return size;
      }

      /**
       * x comes first; coordinates outside the size throw ArrayIndexOutOfBoundsException.
       */
      public Grid getGrid(int x, int y) {
            return grids[x][y];
      }

      /**
       * Returns the live array, so writes through it change this layer.
       */
      public Grid[][] getGrids() {
            return grids;
      }

      public String getLayerName() {
            return layerName;
      }

      public void setLayerName(String layerName) {
            this.layerName = layerName;
      }

      public void setPreferredRoutingDir(String preferredRoutingDir) {
            this.preferredRoutingDir = preferredRoutingDir;
      }

      @Override
      public String toString() {
            return layerName+"("+preferredRoutingDir+")"; //$NON-NLS-1$ //$NON-NLS-2$
      }
}

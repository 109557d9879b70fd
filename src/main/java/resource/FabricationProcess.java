/*
 * Holds a stack of routing layers built from a parameter array and serves as the 3-D grid store
 * for routing, where a cell is addressed by x, y and a layer index z. createWire marks each cell
 * of a route with state 2 and the route's ID, and ripUpWire resets those cells to ID -1 and state
 * 0. getDRoutesIntersectedWithUnRoutedNet reads those marks back along a net's bounding-box border
 * to collect the routes lying on it. Lookups by index or by name, sizing and printing all share
 * the one rlayers array.
 */
package resource;

import fentavia.DRouteList;
import fentavia.DetailedRoute;
import fentavia.DetailedVertex;

import java.awt.Dimension;
import java.awt.Point;
import java.util.ArrayList;
import java.util.logging.Logger;

public class FabricationProcess {
      private Logger logger = Logger.getLogger(Messages.getString("FabricationProcess.0")); //$NON-NLS-1$
      private String processName;
      private RoutingLayer rlayers[];
      private RoutingLayer defaultPinLayer;
      
      private int default_pin_layer_num;
      
      /**
       * Reads params[1] as the process name, params[2] as the layer count, params[3] as the
       * default pin layer index, and from params[4] on, name and direction pairs for successive
       * layers; params[0] is not read. For example, with a count of 2, entries 4 and 5 name and
       * orient layer 0, and entries 6 and 7 do the same for layer 1.
       */
      public FabricationProcess(String[] params){
            logger.fine(Messages.getString("FabricationProcess.1")); //$NON-NLS-1$
            logger.fine(Messages.getString("FabricationProcess.2")+params[1]); //$NON-NLS-1$
            setProcessName(params[1]);
            
            logger.fine(Messages.getString("FabricationProcess.3")+params[2]); //$NON-NLS-1$
            RoutingLayer rlayers[] = new RoutingLayer[Integer.parseInt(params[2])];
            for(int i=0;i<rlayers.length;i++){
                  rlayers[i] = new RoutingLayer();
            }
            setRlayers(rlayers);
            
            // An index equal to or above the layer count only logs a warning, so defaultPinLayer
            // stays null and default_pin_layer_num keeps its default 0.
            if(Integer.parseInt(params[3])>=rlayers.length){
                  logger.warning(Messages.getString("FabricationProcess.4")+params[3]); //$NON-NLS-1$
            }else{
                  default_pin_layer_num = Integer.parseInt(params[3]);
                  setDefaultPinLayer(rlayers[default_pin_layer_num]);
            }
            
            // remaining parameters come in pairs: layer name, preferred routing direction
            for(int index=4;index<params.length;index++){
                  // The index++ inside the loop consumes the second item of each pair, and
                  // (index-4)/2 maps entries 4 and 5 to layer 0 and entries 6 and 7 to layer 1.
                  getRlayers()[(index-4)/2].setLayerName(params[index]);
                  index++;
                  getRlayers()[(index-4)/2].setPreferredRoutingDir(params[index]);
            }
      }

      /**
       * Every layer receives the same Dimension object.
       */
      public void setLayersSize(Dimension size) {
            for(int i=0;i<rlayers.length;i++){
                  rlayers[i].setSize(size);
            }
      }

      /**
       * z selects the layer, and x and y are passed on to that layer's own grid lookup.
       */
      public Grid getGrid(int x, int y, int z) {
            return getRlayers()[z].getGrid(x,y);
      }


      public String getProcessName() {
            return processName;
      }

      public void setProcessName(String processName) {
            this.processName = processName;
      }

      public RoutingLayer[] getRlayers() {
            return rlayers;
      }

      public RoutingLayer getRlayerByOrder(int i){
            return getRlayers()[i];
      }
      
      public void setRlayers(RoutingLayer[] rlayers) {
            this.rlayers = rlayers;
      }

      //改变某个格点状态
      public void setState(int state, int x, int y, int z) {
            getGrid(x, y, z).setState(state);
      }

      /**
       * The ID is written only when the cell is already in state 2, so a cell must be marked as
       * occupied before it can take a route ID.
       */
      public void setRouteID(int routeID, int x, int y, int z) {
             if(getGrid(x,y,z).getState() == 2){
                   getGrid(x, y, z).setRouteID(routeID);
             }
      }

      public RoutingLayer getDefaultPinLayer() {
            return defaultPinLayer;
      }

      public void setDefaultPinLayer(RoutingLayer defaultPinLayer) {
            this.defaultPinLayer = defaultPinLayer;
      }

      public int getDefault_pin_layer_num() {
            return default_pin_layer_num;
      }

      public void setDefault_pin_layer_num(int default_pin_layer_num) {
            this.default_pin_layer_num = default_pin_layer_num;
      }

      /**
       * Builds the text from the process name, then appends each layer in order followed by a
       * separator string.
       */
      @Override
      public String toString() {
            String result = Messages.getString("FabricationProcess.5"); //$NON-NLS-1$
            result += processName + Messages.getString("FabricationProcess.6"); //$NON-NLS-1$
            for(int i=0;i<rlayers.length;i++){
                  result += rlayers[i].toString()+Messages.getString("FabricationProcess.7"); //$NON-NLS-1$
            }
            return result;
      }

      /**
       * Returns the first layer whose name matches, or null when no layer does.
       */
      public RoutingLayer getRLayerByName(String selectedItem) {
            for(int i=0;i<rlayers.length;i++){
                  if(rlayers[i].getLayerName().equals(selectedItem))
                        return rlayers[i];
            }
            return null;
      }

      /**
       * Returns the index of the first layer whose name matches, or -1 when no layer does.
       */
      public int getOrderByName(String name) {
            for(int i=0;i<rlayers.length;i++){
                  if(rlayers[i].getLayerName().equals(name))
                        return i;
            }
            return -1;
      }

      /**
       * For each vertex, the state is set before the ID because setRouteID ignores any cell that
       * is not in state 2.
       */
      public void createWire(DetailedRoute droute) {
            logger.fine(Messages.getString("FabricationProcess.8")+droute); //$NON-NLS-1$
            for(int i=0;i<droute.getVertexes().size();i++){
                  DetailedVertex tmp = droute.getVertexes().get(i);
                  setState(2, tmp.getP().x,tmp.getP().y,tmp.getZ());
                  setRouteID(droute.getId(), tmp.getP().x,tmp.getP().y,tmp.getZ());
            }
      }

      /**
       * The ID is cleared while the cell is still in state 2; if the two calls were reversed,
       * setRouteID would skip the cell and leave its old ID behind.
       */
      public void ripUpWire(DetailedRoute droute) {
            logger.fine(Messages.getString("FabricationProcess.9")+droute); //$NON-NLS-1$
            for(int i=0;i<droute.getVertexes().size();i++){
                  DetailedVertex tmp = droute.getVertexes().get(i);
                  setRouteID(-1, tmp.getP().x,tmp.getP().y,tmp.getZ());
                  setState(0, tmp.getP().x,tmp.getP().y,tmp.getZ());
            }
      }

      /**
       * The result starts with the unrouted route itself. Then, at every half-perimeter point of
       * its net, each layer's cell is checked, and any cell in state 2 adds the route from
       * baseList that has that cell's route ID. The contains check keeps a route that covers
       * several border points from being added twice.
       */
      public DRouteList getDRoutesIntersectedWithUnRoutedNet(DetailedRoute unrouted, DRouteList baseList) {
            ArrayList<Point> hpwp = unrouted.getNet().getHalfPerimeterRoute();
            DRouteList unroutedList = new DRouteList(0);
            unroutedList.add(unrouted);
            
            for(int i=0;i<hpwp.size();i++){
                  for(int z=0;z<this.getRlayers().length;z++){
                        Grid tmp;
                        if( (tmp = getGrid(hpwp.get(i).x,hpwp.get(i).y,z)).getState() == 2){
                              if(!unroutedList.contains(baseList.getDRouteByRouteID(tmp.getRouteID())))
                                    unroutedList.add(baseList.getDRouteByRouteID(tmp.getRouteID()));
                        }
                  }
            }
            return unroutedList;
      }
}

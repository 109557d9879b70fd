/*
 * A two-pin connection identified by netID, with a priority that starts at 0, plus geometry
 * helpers: the Manhattan distance between the pins, a shift of both pins relative to a reference
 * point, and the list of grid points on the border of their bounding box. equals and hashCode
 * compare all four fields.
 */
package resource;

import java.awt.Point;
import java.util.ArrayList;

public class Net {
      private int netID;
      private int priority;
      private Point srcp;
      private Point dstp;
      
      public Net(int netID, Point srcp,Point dstp) {
            setNetID(netID);
            setPriority(0);
            setSrcp(srcp);
            setDstp(dstp);
      }
      
      /**
       * Sums the x and y gaps, so pins at (1,1) and (3,2) give 2+1=3.
       */
      public int getManhattanDistance(){
            return Math.abs(srcp.x-dstp.x)+Math.abs(srcp.y-dstp.y);
      }

      public int getNetID() {
            return netID;
      }


      public void setNetID(int netID) {
            this.netID = netID;
      }


      public Point getSrcp() {
            return srcp;
      }


      public void setSrcp(Point srcp) {
            this.srcp = srcp;
      }


      public Point getDstp() {
            return dstp;
      }


      public void setDstp(Point dstp) {
            this.dstp = dstp;
      }


      public int getPriority() {
            return priority;
      }


      public void setPriority(int priority) {
            this.priority = priority;
      }


      @Override
      public String toString() {
            return netID+Messages.getString("Net.0")+srcp+Messages.getString("Net.1")+dstp; //$NON-NLS-1$ //$NON-NLS-2$
      }

      /**
       * Subtracts ref from both pins into new Point objects, leaving any Points returned earlier
       * unchanged; with ref (1,1), a pin at (3,2) becomes (2,1).
       */
      public void setToRefPoint(Point ref) {
            setSrcp(new Point(srcp.x-ref.x,srcp.y-ref.y));
            setDstp(new Point(dstp.x-ref.x,dstp.y-ref.y));
      }

      // points on the border of the bounding box spanned by the two pins
      public ArrayList<Point> getHalfPerimeterRoute() {
            
            // Taking the min and max of each coordinate gives the same box whichever pin is the
            // source.
            Point ll = new Point(Math.min(srcp.x, dstp.x),Math.min(srcp.y, dstp.y));
            Point ur = new Point(Math.max(srcp.x, dstp.x),Math.max(srcp.y, dstp.y));
            ArrayList<Point> hp = new ArrayList<Point>(0);
            
            // Adds the bottom and top rows, corners included; the ur.y check stops a one-row box
            // from listing its points twice.
            for(int x=ll.x;x<=ur.x;x++){
                  hp.add(new Point(x,ll.y));
                  if(ll.y!=ur.y){
                        hp.add(new Point(x,ur.y));
                  }
            }
            // Adds the two side columns without the corner rows that are already in the list. For
            // pins (1,1) and (3,2), the rows give six points and this loop adds none, and two
            // equal pins give a single point.
            for(int y=ll.y+1;y<=ur.y-1;y++){
                  hp.add(new Point(ll.x,y));
                  if(ll.x!=ur.x){
                        hp.add(new Point(ur.x,y));
                  }
            }
            return hp;
      }

      /**
       * Priority is part of the hash, so calling setPriority or moving the pins changes it; a Net
       * must not be changed while it is held in a hash-based collection.
       */
      @Override
      public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((dstp == null) ? 0 : dstp.hashCode());
            result = prime * result + netID;
            result = prime * result + priority;
            result = prime * result + ((srcp == null) ? 0 : srcp.hashCode());
            return result;
      }

      @Override
      public boolean equals(Object obj) {
            if (this == obj)
                  return true;
            if (obj == null)
                  return false;
            if (getClass() != obj.getClass())
                  return false;
            Net other = (Net) obj;
            if (dstp == null) {
                  if (other.dstp != null)
                        return false;
            } else if (!dstp.equals(other.dstp))
                  return false;
            if (netID != other.netID)
                  return false;
            if (priority != other.priority)
                  return false;
            if (srcp == null) {
                  if (other.srcp != null)
                        return false;
            } else if (!srcp.equals(other.srcp))
                  return false;
            return true;
      }

}

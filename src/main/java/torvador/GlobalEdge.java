package torvador;

public class GlobalEdge {
	private double demand;
	private double capacity;
	private GlobalVertex[] gvertexes;
	private int rough_length;
	
	
	
	/**
	 * (getRough_length)
	 * @return the rough_length
	 */
	public int getRough_length() {
		return rough_length;
	}

	/**
	 * (default constructor)
	 */
	protected GlobalEdge(){

	}
	/**
	 * (constructor)
	 * A non-positive capacity is replaced by 1.
	 * @param v1
	 * @param v2
	 */
	public GlobalEdge(GlobalVertex v1, GlobalVertex v2, int capacity, int rough_length){
		demand = 0;
		this.capacity = capacity;
		// A non-positive capacity becomes 1, e.g. 0 or -3 becomes 1, so getWeight never divides by
		// zero for edges built here.
		if(this.capacity <= 0){
			this.capacity = 1;
		}
		this.rough_length = rough_length;
		
		this.gvertexes = new GlobalVertex[2];
		// When v1 equals v2, both slots stay null.
		if(!v1.equals(v2)){
			gvertexes[0] = v1;
			gvertexes[1] = v2;
		}
	}
	
	/**
	 * (toString)
	 */
	@Override
	public String toString(){
		return "GE:" + gvertexes[0] + ">" + gvertexes[1] + " [d/c] " + this.demand + " / " + this.capacity +
				"[w] " + this.getWeight();
	}
	
	/**
	 * (getDemand)
	 * @return the demand
	 */
	public double getDemand() {
		return demand;
	}
	/**
	 * (setDemand)
	 * @param demand the demand to set
	 */
	public void setDemand(double demand) {
		this.demand = demand;
	}
	/**
	 * (getCapacity)
	 * @return the capacity
	 */
	public double getCapacity() {
		return capacity;
	}
	/**
	 * (setCapacity)
	 * @param capacity the capacity to set
	 */
	public void setCapacity(double capacity) {
		this.capacity = capacity;
	}
	/**
	 * (getWeight)
	 * @return the weight
	 */
	public double getWeight() {
		// Load ratio of demand to capacity, e.g. demand 3 over capacity 4 gives 0.75.
		return demand / capacity;
	}
	/**
	 * (getGvertexes)
	 * @return the gvertexes
	 */
	public GlobalVertex[] getGvertexes() {
		return gvertexes;
	}
	/**
	 * (setGvertexes)
	 * @param gvertexes the gvertexes to set
	 */
	public void setGvertexes(GlobalVertex[] gvertexes) {
		this.gvertexes = gvertexes;
	}
	/**
	 * (addDemand)
	 * @param d
	 */
	public void addDemand(double d) {
		this.demand += d;
	}
	/**
	 * (subDemand)
	 * @param d
	 */
	public void subDemand(double d) {
		// Demand has no floor, so more subtraction than was added leaves it negative.
		this.demand -= d;		
	}
	
}

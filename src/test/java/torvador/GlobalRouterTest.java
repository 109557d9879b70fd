/*
 * Runs the global router on the sample in gcells of 5. It checks one route's path and capacity,
 * that assigning a route adds one demand to each of its edges and none beside them, and that a pin
 * outside the grid gives an empty, invalid route. It also checks that the same net avoids its
 * assigned route only when detouring is turned on, at the same rough distance.
 */
package torvador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Point;

import org.junit.Before;
import org.junit.Test;

import io.ProcessReader;
import io.RinerInterface;
import resource.FabricationProcess;
import resource.Net;
import resource.NetList;

public class GlobalRouterTest {

	private GlobalRouter router;
	private Net net;

	@Before
	public void routeOnTheSample() {
		FabricationProcess fp = new FabricationProcess(new ProcessReader().read("../samples/sample.process"));
		NetList nl = new NetList();
		RinerInterface.read("../samples/sample.riner", fp, nl, new Point());
		// 20 x 15 cells in gcells of 5: 4 x 3 gcells; net 0 runs from gcell (0,0) to (3,2)
		router = new GlobalRouter(fp, 5);
		net = nl.get(0);
	}

	@Test
	public void routesANetAndAssignsItsDemand() {
		GlobalRoute route = router.searchByAStar(net);

		assertTrue(route.isValid());
		assertEquals("GR:0 [(3,2,0), (3,1,0), (3,0,0), (2,0,0), (1,0,0), (0,0,0)] 25", route.toString());
		// the cells at (4,4) and (5,4) leave 4 of the 5 tracks between gcells (0,0) and (1,0)
		assertEquals(4.0, route.getEdges().get(4).getCapacity(), 0);
		// The UP edge of the route's sixth vertex, (0,0,0), leads off the route and serves as the
		// unchanged control.
		GlobalEdge beside = route.getVertexes().get(5).getEdge(GlobalRouter.UP);
		// Assigning the route adds one unit of demand to each edge it uses.
		router.assignRoute(route);
		for (GlobalEdge edge : route.getEdges()) {
			assertEquals(1.0, edge.getDemand(), 0);
		}
		assertEquals(0.0, beside.getDemand(), 0);

		// x = 20 lies just past the 20-cell width, so no vertex exists there and the search fails.
		GlobalRoute outside = router.searchByAStar(new Net(9, new Point(0, 0), new Point(20, 0)));
		assertFalse(outside.isValid());
		assertEquals("GR:9 [] 0", outside.toString());
	}

	@Test
	public void detoursAroundTheAssignedRouteOnlyWhenAsked() {
		GlobalRoute first = router.searchByAStar(net);
		router.assignRoute(first);
		// Without detouring, the demand just assigned does not change the route.
		assertEquals(first.toString(), router.searchByAStar(net).toString());

		router.setDetouring_congestion(true);
		GlobalRoute second = router.searchByAStar(net);
		// With detouring, the route takes other gcells but covers the same rough distance.
		assertNotEquals(first.getVertexes(), second.getVertexes());
		assertEquals(first.getRoughDistance(), second.getRoughDistance());
	}
}

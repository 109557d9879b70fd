/*
 * Checks that a failed detailed search on a one-layer 5 by 5 process does not stop a later search
 * from finding its own route.
 */
package fentavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Dimension;
import java.awt.Point;

import org.junit.Test;

import resource.FabricationProcess;
import resource.Net;

public class DetailedRouterTest {

	@Test
	public void aSearchAfterAFailedOneStillFindsItsRoute() {
		// One layer named M1, with layer 0 as the pin layer.
		FabricationProcess fp = new FabricationProcess(new String[] { "process", "T", "1", "0", "M1", "horizontal" });
		fp.setLayersSize(new Dimension(5, 5));
		// (4,4) is shut in by cells at (3,4) and (4,3)
		fp.setState(1, 3, 4, 0);
		fp.setState(1, 4, 3, 0);
		DetailedRouter router = new DetailedRouter(fp);

		// The target (4,4) can't be reached, so this route must come back invalid.
		assertFalse(router.searchByAStar(new Net(0, new Point(0, 0), new Point(4, 4)), true).isValid());
		// Runs on the same router after the failure, so any marks left by the failed search would
		// show up here.
		DetailedRoute route = router.searchByAStar(new Net(1, new Point(0, 0), new Point(2, 2)), true);
		assertEquals(5, route.getDistance());
	}
}

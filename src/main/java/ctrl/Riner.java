/*
 * Command-line driver: loads a fabrication process from args[0] and nets plus a reference point
 * from args[1], opens a layer view, and routes the nets with one shared DetailedRouter. Unless the
 * third argument is "multi", each net is searched independently, and the route picked by
 * getMinDisDRouteOrNull becomes a wire. That net is then searched again before writing. In multi
 * mode routes are committed net by net, then nets left unrouted trigger rip-up and reroute of the
 * routes they cross.
 */
package ctrl;

import fentavia.DRouteList;
import fentavia.DetailedRoute;
import fentavia.DetailedRouter;

import gui.LayerViewFrame;

import io.FormatConverter;
import io.ProcessReader;
import io.RinerInterface;

import java.awt.Point;
import java.io.IOException;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import resource.FabricationProcess;
import resource.NetList;

/**
 * RINERのメインモジュール
 */

public class Riner {

	/**
	 * Shared by every static method here; it gets a file handler and a level only when initLogger
	 * runs.
	 */
	private static Logger logger;
	private static final String DEFAULT_LOG_PATH = Messages.getString("Riner.1"); //$NON-NLS-1$
	private static final Level LOG_LEVEL = Level.ALL;
	private static boolean isSingleMode = true;

	static {
		logger = Logger.getLogger(Messages.getString("Riner.0")); //$NON-NLS-1$
	}

	public static void main(String[] args) {
		// {proc, nets} and {proc, nets, x} give single mode, {proc, nets, multi} gives multi; the
		// first two arguments are always read.
		isSingleMode = !(args.length > 2 && args[2].equals("multi")); //$NON-NLS-1$
		// Runs first so the config messages from initProcess already reach the log file.
		initLogger(true, DEFAULT_LOG_PATH);
		FabricationProcess fp = initProcess(args[0]);

		NetList nl = new NetList();

		logger.config(Messages.getString("Riner.2")); //$NON-NLS-1$
		Point ref = new Point();

		logger.config(Messages.getString("Riner.3")); //$NON-NLS-1$
		// Fills fp, nl and ref in place; ref is used again only when single mode writes its
		// result.
		RinerInterface.read(args[1], fp, nl, ref);
		System.out.println(ref);

		logger.info(Messages.getString("Riner.4")); //$NON-NLS-1$
		LayerViewFrame lvf = new LayerViewFrame(fp);
		lvf.updateAtIntervals(100);

		logger.info(Messages.getString("Riner.5")); //$NON-NLS-1$
		DetailedRouter fentavia1;
		fentavia1 = new DetailedRouter(fp);
		// Hard-coded false, so the layer returned for Riner.6 is always blocked: setUnUsedLayer
		// marks all its vertices non-empty and A* never expands into them.
		boolean usingMetalLGC = false;
		if (!usingMetalLGC) {
			fentavia1.setUnUsedLayer(fp.getOrderByName(Messages.getString("Riner.6"))); //$NON-NLS-1$
			logger.config(Messages.getString("Riner.7")); //$NON-NLS-1$
		}

		DetailedRoute droute;
		DRouteList routeList = new DRouteList(0);

		logger.config(Messages.getString("Riner.8")); //$NON-NLS-1$
		if (isSingleMode) {
			logger.info(Messages.getString("Riner.9")); //$NON-NLS-1$
			// Single-mode searches never call assignDroute, so every net is searched against the
			// same grid and no net's path blocks another.
			for (int i = 0; i < nl.size(); i++) {
				droute = fentavia1.searchByAStar(nl.get(i), true);
				routeList.add(droute);
			}

			droute = routeList.getMinDisDRouteOrNull();
			if (droute != null) {
				fp.createWire(droute);
				// After createWire, the same net is searched again, and this second result is what
				// gets written.
				droute = fentavia1.searchByAStar(droute.getNet(), true);

				logger.info(Messages.getString("Riner.10")); //$NON-NLS-1$
				RinerInterface.write(Messages.getString("Riner.11"), droute, ref); //$NON-NLS-1$
			}else {
				logger.info(Messages.getString("Riner.12")); //$NON-NLS-1$
				RinerInterface.write(Messages.getString("Riner.13"), droute, ref); //$NON-NLS-1$
			}

		} else {
			routeMultipleNets(fp, nl, fentavia1, routeList);
		}

	}

	/**
	 * Pins of every net are blocked first, then each search reopens only its own pins and
	 * assignDroute blocks the found path, so later nets route around earlier ones. A failed search
	 * re-blocks its pins and leaves an empty, invalid route in routeList.
	 */
	private static void routeMultipleNets(FabricationProcess fp, NetList nl, DetailedRouter fentavia1,
			DRouteList routeList) {
		DetailedRoute droute;
		nl.sortInOrderOfManhattan(false);
		logger.info(Messages.getString("Riner.14")); //$NON-NLS-1$
		for (int i = 0; i < nl.size(); i++) {
			fentavia1.setEmptyAtNetPins(false, nl.get(i));
		}

		for (int i = 0; i < nl.size(); i++) {
			droute = fentavia1.searchByAStar(nl.get(i), false);
			fentavia1.assignDroute(droute);
			fp.createWire(droute);
			routeList.add(droute);
		}

		report(nl, routeList);

		if (routeList.getUnRoutedNum() > 0) {

			logger.info(Messages.getString("Riner.15")); //$NON-NLS-1$
			DRouteList unroutedList = routeList.getUnRoutedList();
			for (int i = 0; i < unroutedList.size(); i++) {
				DetailedRoute unrouted = unroutedList.get(i);
				ripUpandReroute(unrouted, fp, fentavia1, routeList);
			}
			logger.info(Messages.getString("Riner.16")); //$NON-NLS-1$
			report(nl, routeList);
			logger.info(Messages.getString("Riner.17")); //$NON-NLS-1$
			FormatConverter.DRLtoSKILL(Messages.getString("Riner.18"), routeList); //$NON-NLS-1$
		}
	}

	/**
	 * Counts come from list sizes: 10 nets, 10 routes and 2 unrouted log 8 of 10, then 0, then 2.
	 */
	private static void report(NetList nl, DRouteList routeList) {
		logger.info(Messages.getString("Riner.19")); //$NON-NLS-1$
		logger.info(Messages.getString("Riner.20") + (routeList.size() - routeList.getUnRoutedNum()) + Messages.getString("Riner.21") + nl.size()); //$NON-NLS-1$ //$NON-NLS-2$
		logger.info(Messages.getString("Riner.22") + (nl.size() - routeList.size())); //$NON-NLS-1$
		logger.info(Messages.getString("Riner.23") + routeList.getUnRoutedNum()); //$NON-NLS-1$

	}

	/**
	 * The unrouted net itself is not searched here; only the routes fp reports as crossing it are
	 * torn down, rerouted one after another, and written back.
	 */
	private static void ripUpandReroute(DetailedRoute unrouted, FabricationProcess fp, DetailedRouter fentavia1,
			DRouteList routeList) {
		DRouteList rippedList;
		DetailedRoute droute;
		logger.info(Messages.getString("Riner.24") + unrouted.getNet() + Messages.getString("Riner.25")); //$NON-NLS-1$ //$NON-NLS-2$
		rippedList = fp.getDRoutesIntersectedWithUnRoutedNet(unrouted, routeList);
		logger.info(Messages.getString("Riner.26") + rippedList); //$NON-NLS-1$
		for (int j = 0; j < rippedList.size(); j++) {
			fp.ripUpWire(rippedList.get(j));
			fentavia1.ripUpDroute(rippedList.get(j));
			// Must follow ripUpDroute, because setValid(false) replaces the vertex list that
			// ripUpDroute walks to free cells.
			rippedList.get(j).setValid(false);
		}

		// Pins are re-blocked only after every ripped route is freed, since ripUpDroute reopened
		// them and an early reroute could otherwise cross another ripped net's pin.
		for (int j = 0; j < rippedList.size(); j++) {
			fentavia1.setEmptyAtNetPins(false, rippedList.get(j).getNet());
		}

		for (int j = 0; j < rippedList.size(); j++) {
			logger.finer(Messages.getString("Riner.27") + rippedList.get(j).getNet() + Messages.getString("Riner.28")); //$NON-NLS-1$ //$NON-NLS-2$
			droute = fentavia1.searchByAStar(rippedList.get(j).getNet(), false);
			// Replacing at index j keeps list size and order, so the loop counter still matches
			// the net being handled.
			rippedList.remove(j);
			rippedList.add(j, droute);
			// Committed before the next ripped net is searched, so later reroutes avoid this path.
			fentavia1.assignDroute(droute);
			logger.finer(Messages.getString("Riner.29") + rippedList.get(j).getNet() + Messages.getString("Riner.30") + rippedList.get(j)); //$NON-NLS-1$ //$NON-NLS-2$
		}

		for (int j = 0; j < rippedList.size(); j++) {
			fp.createWire(rippedList.get(j));
			routeList.update(rippedList.get(j));
		}
		logger.info(Messages.getString("Riner.31") + unrouted.getNet() + Messages.getString("Riner.32") //$NON-NLS-1$ //$NON-NLS-2$
				+ (rippedList.size() - rippedList.getUnRoutedNum()) + Messages.getString("Riner.33") + rippedList.size()); //$NON-NLS-1$

	}

	protected static FabricationProcess initProcess(String prcsFile) {
		logger.config(Messages.getString("Riner.34")); //$NON-NLS-1$
		String[] params;
		ProcessReader pr = new ProcessReader();
		params = pr.read(prcsFile);
		FabricationProcess fp = new FabricationProcess(params);

		logger.config(Messages.getString("Riner.35")); //$NON-NLS-1$
		return fp;
	}

	/**
	 * With logging false nothing changes; if the FileHandler cannot open, the trace is printed and
	 * the level is still set.
	 */
	protected static void initLogger(boolean logging, String filePath) {
		FileHandler fh = null;
		if (logging) {
			try {
				fh = new FileHandler(filePath);
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (fh != null) {
				fh.setFormatter(new SimpleFormatter());
				logger.addHandler(fh);
			}
			logger.setLevel(LOG_LEVEL);
			logger.log(Level.INFO, Messages.getString("Riner.36") + filePath); //$NON-NLS-1$
		}

	}

}

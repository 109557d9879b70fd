/*
 * Checks that RinerInterface.main runs without writing to standard error when out.riner in the
 * working folder holds only net lines. It then checks that read returns the expected nets from
 * that file without a process.
 */
package io;

import static org.junit.Assert.assertEquals;

import java.awt.Point;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

import resource.NetList;

public class RinerInterfaceTest {

	@Test
	public void readTestReadsTheNetsOfOutRiner() throws Exception {
		Path outRiner = Path.of("out.riner");
		Files.writeString(outRiner, "; nets only\nnet: 1 2 1 3 8 9 8 8\nnet: 0 0 0 1 5 5 5 6\n");
		PrintStream err = System.err;
		ByteArrayOutputStream errors = new ByteArrayOutputStream();
		// Standard error is captured here and restored in finally, so later tests print normally
		// even if main throws.
		System.setErr(new PrintStream(errors));
		try {
			RinerInterface.main(new String[0]);
		} finally {
			System.setErr(err);
		}
		assertEquals("", errors.toString());

		NetList nl = new NetList();
		// A null process is passed here, since the file holds nets only.
		RinerInterface.read(outRiner.toString(), null, nl, new Point());
		// Eight nets come back, numbered from 0; the last joins (0,1) to (5,6).
		assertEquals(8, nl.size());
		assertEquals("7: java.awt.Point[x=0,y=1] -> java.awt.Point[x=5,y=6]", nl.get(7).toString());
		// Removed at the end because the file sits in the working folder.
		Files.delete(outRiner);
	}
}

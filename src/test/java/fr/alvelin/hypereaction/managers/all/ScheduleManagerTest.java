/*
 * Checks that getCooldown answers "soon" once ScheduleManager's last date lies six minutes back,
 * and puts the saved date back for the other tests.
 */
package fr.alvelin.hypereaction.managers.all;

import static org.junit.Assert.assertEquals;

import fr.alvelin.hypereaction.TestServer;

import java.util.Date;

import org.junit.Test;

public class ScheduleManagerTest {

	@Test
	public void getCooldownSaysSoonOnceTheTimeHasPassed() throws Exception {
		TestServer.start();
		Date last = ScheduleManager.getLast();
		ScheduleManager.setLast(new Date(System.currentTimeMillis() - 6 * 60 * 1000));
		try {
			assertEquals("soon", ScheduleManager.getCooldown());
		} finally {
			ScheduleManager.setLast(last);
		}
	}
}

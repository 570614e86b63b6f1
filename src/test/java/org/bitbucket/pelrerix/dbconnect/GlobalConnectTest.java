/*
 * Checks against a local MySQL server that GlobalConnect reads rows its updates wrote, that
 * closing a returned result set also closes its statement, and that queries fail once the object
 * is closed.
 */
package org.bitbucket.pelrerix.dbconnect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;

class GlobalConnectTest {

	@Test
	void getReadsWhatUpdateWroteUntilClose() throws SQLException {
		GlobalConnect connect = new GlobalConnect("127.0.0.1", "root", "", 3306, "minecraft_test", Logger.getLogger("test"));
		// A temporary table exists only in the session that created it, so finding the row shows
		// update and get share one session.
		connect.update("CREATE TEMPORARY TABLE t (v VARCHAR(9))");
		connect.update("INSERT INTO t VALUES ('written')");
		ResultSet rows = connect.get("SELECT v FROM t");
		assertTrue(rows.next());
		assertEquals("written", rows.getString(1));
		var statement = rows.getStatement();
		rows.close();
		assertTrue(statement.isClosed());
		connect.close();
		assertThrows(SQLException.class, () -> connect.get("SELECT 1"));
	}
}

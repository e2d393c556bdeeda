/*
 * Stand-in for the maker's JDBC frame: see Db.
 */
package ralreno.www.frame.jdbc;

public class SqlUpdate {
	public static void update(String sql) {
		Db.execute(sql);
	}
}

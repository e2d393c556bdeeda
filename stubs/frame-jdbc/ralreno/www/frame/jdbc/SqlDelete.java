/*
 * Stand-in for the maker's JDBC frame: see Db.
 */
package ralreno.www.frame.jdbc;

public class SqlDelete {
	public static void delete(String sql) {
		Db.execute(sql);
	}
}

/*
 * Stand-in for the maker's JDBC frame: see Db.
 */
package ralreno.www.frame.jdbc;

public class SqlInsert {
	public static void insert(String sql) {
		Db.execute(sql);
	}
}

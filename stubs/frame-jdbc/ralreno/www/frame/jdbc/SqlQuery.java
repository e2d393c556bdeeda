/*
 * Stand-in for the maker's JDBC frame: see Db.
 */
package ralreno.www.frame.jdbc;

import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class SqlQuery {
	/**
	 * One String[] per row, one string per selected column in select order; SQL NULL stays null.
	 */
	public static List findList(String sql) {
		List list = new ArrayList();
		try (Statement st = Db.connection().createStatement(); ResultSet rs = st.executeQuery(sql)) {
			int count = rs.getMetaData().getColumnCount();
			while (rs.next()) {
				String[] row = new String[count];
				for (int i = 0; i < count; i++) {
					row[i] = rs.getString(i + 1);
				}
				list.add(row);
			}
		} catch (Exception e) {
			throw Db.fail(sql, e);
		}
		return list;
	}
}

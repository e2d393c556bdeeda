/*
 * Reads enabled OID rows from TB_CFG_SNMP_MIBOID, filtered by first-level class and version and
 * optionally by second-level class and name. It returns them either as an OID-to-name map or as a
 * vector of OID strings for an SNMP request. Filter values are put straight into the SQL text
 * after quote doubles their single quotes.
 */
package com.ralreno.net.topo;

import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import ralreno.www.frame.jdbc.SqlQuery;

public class MibConfig {
    //转义SQL字符串中的单引号
    private static String quote(String value)
    {
        // Doubling each quote keeps a value such as a'b inside its SQL literal as a''b. A null
        // stays null, and concatenation then writes the text null between the quotes.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * The filter is chosen by which of class_level2 and name are null. With both null it uses
     * class and version only, with only name null it adds CLASS_LEVEL2, and with neither null it
     * also adds NAME.
     */
    public HashMap getMap(String class_level1,String class_level2 ,String name,String version) throws Exception
    {
        try {
            HashMap hs_map = new HashMap();
            String sql_mib_info = null;
            if(class_level2==null && name==null)
               sql_mib_info = "select NAME,MIB_VALUE from TB_CFG_SNMP_MIBOID where CLASS_LEVEL1='"+quote(class_level1)+"' and VERSION='"+quote(version)+"'  and enable='1'";
            else if(class_level2!=null &&  name==null)
                sql_mib_info = "select NAME,MIB_VALUE from TB_CFG_SNMP_MIBOID where CLASS_LEVEL1='"+quote(class_level1)+"' and VERSION='"+quote(version)+"'  and enable='1' and CLASS_LEVEL2='"+quote(class_level2)+"' ";
            else if(class_level2!=null &&  name!=null)
                sql_mib_info = "select NAME,MIB_VALUE from TB_CFG_SNMP_MIBOID where CLASS_LEVEL1='"+quote(class_level1)+"' and VERSION='"+quote(version)+"'  and enable='1' and CLASS_LEVEL2='"+quote(class_level2)+"' and NAME='"+quote(name)+"' ";
            List list_mib_info = SqlQuery.findList(sql_mib_info);
            for (int j = 0; j < list_mib_info.size(); j++) {
                String item[] = (String[]) list_mib_info.get(j);
                // Each row is {NAME, MIB_VALUE}. The trimmed OID becomes the key, so when two rows
                // share an OID the later row's name wins.
                hs_map.put(item[1].trim(), item[0].trim());
            }

            return hs_map;
        } catch (Exception e) {
            throw e;
        }
    }

    public Vector getVector(String class_level1,String class_level2 ,String name,String version) throws Exception
    {
        try {
            Vector v_oid = new Vector();
            String sql_mib_info = null;
            if(class_level2==null && name==null)
               {
            	sql_mib_info = "select MIB_VALUE,oid_type from TB_CFG_SNMP_MIBOID where CLASS_LEVEL1='"+quote(class_level1)+"' and VERSION='"+quote(version)+"'  and enable='1'";
            	System.out.println(sql_mib_info);
               }
            else if(class_level2!=null &&  name==null)
                sql_mib_info = "select MIB_VALUE,oid_type from TB_CFG_SNMP_MIBOID where CLASS_LEVEL1='"+quote(class_level1)+"' and VERSION='"+quote(version)+"'  and enable='1' and CLASS_LEVEL2='"+quote(class_level2)+"' ";
            else if(class_level2!=null &&  name!=null)
                sql_mib_info = "select MIB_VALUE,oid_type from TB_CFG_SNMP_MIBOID where CLASS_LEVEL1='"+quote(class_level1)+"' and VERSION='"+quote(version)+"'  and enable='1' and CLASS_LEVEL2='"+quote(class_level2)+"' and NAME='"+quote(name)+"' ";
            List list_mib_info = SqlQuery.findList(sql_mib_info);
            for (int j = 0; j < list_mib_info.size(); j++) {
                String item[] = (String[]) list_mib_info.get(j);
                // oid_type 1 marks a scalar whose .0 instance suffix is added, type 0 is used as
                // stored, and any other type is dropped. For example, 1.3.6.1.2.1.1.5 with type 1
                // becomes .1.3.6.1.2.1.1.5.0.
                if(item[1].equals("1"))
                   v_oid.add("."+item[0].trim()+".0");
                else if(item[1].equals("0"))
                	v_oid.add("."+item[0].trim());
            }

            return v_oid;
        } catch (Exception e) {
            throw e;
        }
    }

}

-- 拓扑发现库表结构
create table if not exists tb_topo_node_info (
	node_id varchar(64), node_type varchar(32), node_desc varchar(1024), area_id varchar(64),
	node_manu varchar(128), moni_ipaddr varchar(64), moni_port varchar(16), moni_community varchar(64),
	process_flag varchar(8), root_flag varchar(8), discover_nodeid varchar(64), info_proc_flag varchar(8),
	connect_type varchar(8)
);
create table if not exists tb_topo_node_info_v (
	node_id varchar(64), node_type varchar(32), node_desc varchar(1024), area_id varchar(64),
	node_manu varchar(128), moni_ipaddr varchar(64)
);
create table if not exists tb_topo_routerconnect (nodeid varchar(64), peernodeid varchar(64));
create table if not exists tb_topo_routerconnect_v (nodeid varchar(64), peernodeid varchar(64));
create table if not exists tb_topo_ipaddrtable (
	nodeid varchar(64), ifindex varchar(16), ipaddr varchar(64), netmask varchar(64), bcastaddr varchar(16),
	rasmmaxsize varchar(16), update_time varchar(32)
);
create table if not exists tb_topo_iproutetable (
	nodeid varchar(64), iproutedest varchar(64), iprouteifindex varchar(16), iproutemetric1 varchar(16),
	iproutemetric2 varchar(16), iproutemetric3 varchar(16), iproutemetric4 varchar(16), iproutemetric5 varchar(16),
	iproutenexthop varchar(64), iproutetype varchar(16), iprouteproto varchar(16), iprouteage varchar(32),
	iproutemask varchar(64), iprouteinfo varchar(128)
);
create table if not exists tb_topo_subnet (
	nodeid varchar(64), subnetid varchar(16), subnetaddr varchar(64), subnetmask varchar(64), nexthop varchar(64)
);
create table if not exists tb_topo_ipnettomediatable (
	nodeid varchar(64), subnetid varchar(16), macaddr varchar(64), ipaddr varchar(64), h_type varchar(16)
);
create table if not exists tb_topo_noanswer (ipaddress varchar(64));
create table if not exists tb_topo_iftable (
	nodeid varchar(64), ifindex varchar(16), ifdesc varchar(256), iftype varchar(16), ifmtu varchar(16),
	ifspeed varchar(32), ifphyaddr varchar(64), ifadminstatus varchar(16), ifoperstatus varchar(16),
	iflastchange varchar(32), ifinoctets varchar(32), ifinucastpkts varchar(32), ifinnucastpkts varchar(32),
	ifindiscards varchar(32), ifinerrors varchar(32), ifinunknownprotos varchar(32), ifoutoctets varchar(32),
	ifoutucastpkts varchar(32), ifoutnucastpkts varchar(32), ifoutdiscards varchar(32), ifouterrors varchar(32),
	ifoutqlen varchar(32), ifspecific varchar(128)
);
create table if not exists tb_topo_net_link (
	linkid varchar(64), nodeid1 varchar(64), ifindex1 varchar(16), ifdesc1 varchar(256), ipaddr1 varchar(64),
	macaddr1 varchar(64), nodeid2 varchar(64), ifindex2 varchar(16), ifdesc2 varchar(256), ipaddr2 varchar(64),
	macaddr2 varchar(64)
);
create table if not exists tb_topo_dot1dtpfdbtable (
	nodeid varchar(64), fdbaddr varchar(64), fdbport varchar(16), fdbstatus varchar(16)
);
create table if not exists tb_topo_dot1dbaseporttable (
	nodeid varchar(64), baseportifindex varchar(16), baseport varchar(16), baseportcircuit varchar(128),
	baseportdelayed varchar(32), baseportmtued varchar(32)
);
-- 交换机端口映射: 交换机节点、端口接口、对端节点及其接口、学到的MAC、时间
create table if not exists tb_topo_afmaptable (
	nodeid varchar(64), ifindex varchar(16), ifdesc varchar(256), ifphyaddr varchar(64), peer_nodeid varchar(64),
	peer_ifindex varchar(16), peer_ifdesc varchar(256), fdbaddr varchar(64), update_time varchar(32)
);
create table if not exists TB_CFG_SNMP_MIBOID (
	NAME varchar(128), MIB_VALUE varchar(256), OID_TYPE varchar(8), CLASS_LEVEL1 varchar(64),
	CLASS_LEVEL2 varchar(64), VERSION varchar(16), ENABLE varchar(8)
);

package a;

/**
 * 拓扑图单元(节点与链路)的共同类型, 其用户对象为拓扑对象
 */
public interface iIIiIiIiiiI {
	Object getUserObject();
}

package com.zallelix.common.topograph;

/**
 * 拓扑视图的系统设置
 */
public class TopoSysConfig {
	// 节点告警颜色闪烁
	public static boolean enableNodeAlarmColorFlashing = false;
	// 链路告警颜色闪烁
	public static boolean enableLinkAlarmColorFlashing = false;
	// 显示与当前节点相连的链路
	public static boolean showOtherLinks = true;
	// 鼠标滚轮缩放
	public static boolean enableMouseWheelZoom = true;
	// 缩放时切换节点图片
	public static boolean enableChangeZoomNodeImage = true;
	// 拖动背景图片
	public static boolean enableBackgroundPicDrag = true;
	// 缩放步长
	public static double topoZoomStep = 2.0;
}

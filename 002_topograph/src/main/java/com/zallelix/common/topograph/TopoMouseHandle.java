package com.zallelix.common.topograph;

/**
 * 拓扑视图的鼠标处理, 由调用方提供
 */
public interface TopoMouseHandle {
}

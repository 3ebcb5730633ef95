package d3

/**
 * marker 标志接口
 */
interface a

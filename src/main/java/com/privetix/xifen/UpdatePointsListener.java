package com.privetix.xifen;

/**
 * 用户积分查询接口的回调接口
 */
public interface UpdatePointsListener {
	/**
	 * 实现其中的方法来得到查询结果
	 *
	 * @param str
	 *            返回当前用户的积分和积分名称
	 * @param points
	 *            积分值
	 */
	public void getUpdatePoints(String str, int points);

	/**
	 * 加载数据失败
	 */
	public void getUpdatePointsFailed(String string);

}

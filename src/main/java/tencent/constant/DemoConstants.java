package tencent.constant;

/**
 * 错误码
 *
 */
public class DemoConstants {
	/**
	 * 错误码基础值
	 */
	public static final int DEMO_ERROR_BASE = -99999999;
	
	/**
	 * 空指针
	 */
	public static final int DEMO_ERROR_NULL_POINTER = DEMO_ERROR_BASE + 1;
	
	/**
	 * 房间不存在
	 */
	public static final int DEMO_ERROR_ROOM_NOT_EXIST = DEMO_ERROR_BASE + 2;
	
}

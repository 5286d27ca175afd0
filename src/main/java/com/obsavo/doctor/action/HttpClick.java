package com.obsavo.doctor.action;

/**
 * 
 * @description 这个类里面的参数要提交给服务器
 * 
 */
public class HttpClick {
	/**
	 * 用户登录
	 * */
	public static final String LOGIN = "Login";
	/**
	 * 用户退出
	 * */
	public static final String LOGOUT = "Logout";
	/**
	 * 注册时获取短信验证码
	 * */
	public static final String QUERYREGISTERCODE = "queryRegisterCode";
	/**
	 * 用户注册
	 * */
	public static final String REGISTER = "register";
	/**
	 * 重置密码时获取短信验证码
	 * */
	public static final String QUERYRESETPWDCODE = "queryResetPwdCode";
	/**
	 * 重置密码
	 * */
	public static final String RESSTPWD = "resetPwd";
	/**
	 * 反馈意见
	 * */
	public static final String ADDFEEDBACK = "addFeedback";
	/**
	 * 核对升级
	 * */
	public static final String CHECKUPDATE = "checkUpdate";
	/**
	 * 获取医生的约诊日期
	 * */
	public static final String QUERYDATE = "queryDate";
	/**
	 * 生成二维码
	 * */
	public static final String GENERATEQRCODE = "generateQrcode";
	/**
	 * 轮询二维码的支付状态
	 * */
	public static final String QUERYQRORDERSTATUS = "queryQrOrderStatus";
	/**
	 * 返回二维码状态
	 * */
	public static final String BACKQRORDERSTATUS = "backQrOrderStatus";
	/**
	 * 查询排班
	 * */
	public static final String QUERYMYSCHEDULE = "queryMySchedule";
	/**
	 * 取消约诊日期
	 * */
	public static final String DELETEMYSCHEDULEDATE = "deleteMyScheduleDate";
	/**
	 * 新增排班
	 * */
	public static final String POSTMYSCHEDULE = "postMySchedule";
	/**
	 * 首页查询
	 * */
	public static final String QueryHome = "queryHome";
	/**
	 * 查询未完成订单
	 * */
	public static final String QUERYUNFINISHEDORDERS = "queryUnfinishedOrders";
	/**
	 * 查询已完成订单
	 * */
	public static final String QUERYFINISHORDERS = "queryMyPatientFinishedOrders";
	/**
	 * 查询订单历史
	 * */
	public static final String QUERYFINISHEDORDERS = "queryFinishedOrders";
	/**
	 * 我的钱包
	 * */
	public static final String QueryMyPocket = "queryMyPocket";
	/**
	 * 开通钱包
	 * */
	public static final String SetMyPocketAccount = "setMyPocketAccount";
	/**
	 * 申请提现
	 * */
	public static final String WithdrawMyMonry = "withdrawMyMonry";
	/**
	 * 获取医生收入
	 * */
	public static final String QueryMyIncome = "queryMyIncome";
	/**
	 * 查询提取
	 * */
	public static final String QueryMyWithdraw = "queryMyWithdraw";
	/**
	 * 分享页面
	 * */
	public static final String QueryShareInfo = "queryShareInfo";	
	/**
	 * 查询培训视频
	 * */
	public static final String QUERYTRAINVEDIO = "queryTrainVedio";
	/**
	 * 已签约医生列表查询
	 * */
	public static final String QUERYMYDOCTOR = "queryMyDoctor";
	/**
	 * 全科医生确认
	 * */
	public static final String SETDOCTOR = "setDoctor";
}

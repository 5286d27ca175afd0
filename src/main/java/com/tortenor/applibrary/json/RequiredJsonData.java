package com.tortenor.applibrary.json;

/**
 * 此类生成数据规定
 * <ul>
 * <li>{"datas":[],"pageData":{"draw":10,"start":1,"recordsTotal":10,"recordsFiltered":3}}</li>
 * <li>{"errorCode":"E10019","message":"登陆密码错误"}</li>
 * <li>====================================================</li>
 * </ul>
 */
public class RequiredJsonData {
	
}

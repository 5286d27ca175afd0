/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which is not available here.
 * Content for a post to a WeChat friend; only holds its fields.
 */
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

public class WeiXinShareContent extends BaseShareContent {
}

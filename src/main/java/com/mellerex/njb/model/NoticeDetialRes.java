/*
 * Notice response that adds only the notice's content and title to BaseResult's fields.
 */
package com.mellerex.njb.model;

import java.io.Serializable;

/**新闻公告信息  返回公告的类
 */
public class NoticeDetialRes extends BaseResult implements Serializable {
	
	private static final long serialVersionUID = -1777709107517728975L;
public String content;
public String title;
  
}

/*
 * Read-only data holder for one news item: its four String fields have getters only.
 */
package com.syronex.yk.bean;

/**
 * 新闻条目：标题、导语、图片地址、正文
 */
public class News {

	private String title;
	private String lead;
	private String url;
	private String content;

	public String getTitle() {
		return title;
	}

	public String getLead() {
		return lead;
	}

	public String getUrl() {
		return url;
	}

	public String getContent() {
		return content;
	}
}

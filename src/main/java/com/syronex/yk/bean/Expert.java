/*
 * Read-only data holder for an expert entry: each of its seven String fields has a getter and none
 * has a setter.
 */
package com.syronex.yk.bean;

/**
 * 专家：姓名、职务、简介及详情页内容
 */
public class Expert {

	private String name;
	private String zw;
	private String jj;
	private String title;
	private String lead;
	private String url;
	private String content;

	public String getName() {
		return name;
	}

	public String getZw() {
		return zw;
	}

	public String getJj() {
		return jj;
	}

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

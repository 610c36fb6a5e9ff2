/*
 * Read-only data holder for a department or technique entry: its five String fields are exposed
 * through getters only.
 */
package com.syronex.yk.bean;

/**
 * 科室或技术条目：分组标题、名称及详情页内容
 */
public class Users {

	private String title;
	private String name;
	private String lead;
	private String url;
	private String content;

	public String getTitle() {
		return title;
	}

	public String getName() {
		return name;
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

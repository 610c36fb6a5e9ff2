// A small working replacement of xUtils 2 (com.lidroid.xutils), which no registry serves:
// the failure handed to RequestCallBack.onFailure.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

	public HttpException(String msg, Throwable cause) {
		super(msg, cause);
	}
}

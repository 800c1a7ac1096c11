package com.melrorix.dfs.ec.common.protocol;

/**
 * A request that the server answered with a result code other than success, or whose answer
 * could not be read.
 */
public class POSTException extends Exception {
	private final String code;

	public POSTException(String code, String msg) {
		super(msg);
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}

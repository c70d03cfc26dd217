/*
 * Result and message pair that each nested data class of the financial responses extends,
 * alongside its content.
 */
package com.zalredor.wcg.net.response;

import java.io.Serializable;

public class BaseResultResp implements Serializable{
	private static final long serialVersionUID = 1100788089084274897L;
	public String result;
	public String msg;
}

// Stand-in for the xbase base library (com.xu.xbase), which no registry serves.
package com.xu.xbase.bases;

/** The envelope every backend answer shares. */
public class BaseBean {
	public int status;
	public String msg;
}

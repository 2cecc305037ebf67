/*
 * Plain holder pairing a long timestamp with integer flags.
 */
package com.misaza.modernwar.model;

public final class TimestampedFlags{
	public long timestamp;
	public int flags;
}

/*
 * Plain holder for a current box id, props rate and untyped list of boxes.
 */
package com.misaza.modernwar.model;

import java.util.ArrayList;

public final class Animation{
	public int currentBoxId;
	public float propsRate;
	public ArrayList boxes;
}

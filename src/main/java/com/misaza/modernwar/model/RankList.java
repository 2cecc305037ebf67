/*
 * Plain holder for a status and its untyped reward list.
 */
package com.misaza.modernwar.model;

import java.util.ArrayList;

public final class RankList{
	public int status;
	public ArrayList rewards;
}

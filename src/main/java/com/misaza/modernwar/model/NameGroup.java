/*
 * Plain holder for a group name and its untyped list of names.
 */
package com.misaza.modernwar.model;

import java.util.ArrayList;

public final class NameGroup{
	public String groupName;
	public ArrayList names;
}

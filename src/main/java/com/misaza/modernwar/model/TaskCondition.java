/*
 * Record whose params string holds "#"-separated values whose layout depends on type. isValid
 * checks the part count for that type and, on a match, parses the parts into nation, playerName,
 * count, damage, nation2, playerName2 or conquerNation. The parsed fields are filled only by
 * isValid, so it must run before they are read.
 */
package com.misaza.modernwar.model;

import com.dalrovel.common.util.StringUtil;

public final class TaskCondition
{
	public int id;
	public String time;
	public String params;
	public int senderId;
	public int type;
	public String description;
	public int count;
	public int nation;
	public String playerName;
	public int nation2;
	public String playerName2;
	public int damage;
	public int conquerNation;

	// Parses the "#"-separated params for this type; false if they don't fit its format.
	public final boolean isValid()
	{
		// Type 25 needs no params, so it is valid even when params is blank.
		if (this.type == 25) {
			return true;
		}
		if (StringUtil.isBlank(this.params)) {
			return false;
		}
		// Example: type 1 with "3#Rex#10#250" splits into four parts, giving nation 3, playerName
		// "Rex", count 10 and damage 250.
		String[] ds = this.params.split("#");
		if ((ds == null) || (ds.length == 0)) {
			return false;
		}
		boolean isValid = true;
		int partCount = ds.length;
		try {
			switch (this.type)
			{
				// Accepted with any non-blank params and no fields are parsed.
				case 40:
					break;
				case 2:
				case 1:
					isValid = partCount == 4;
					if (isValid) {
						this.nation = Integer.parseInt(ds[0]);
						this.playerName = ds[1];
						this.count = Integer.parseInt(ds[2]);
						this.damage = Integer.parseInt(ds[3]);
					}
					break;
				case 5:
				case 4:
				case 15:
				case 14:
				case 16:
				case 20:
				case 22:
				case 21:
					isValid = partCount == 3;
					if (isValid) {
						this.nation = Integer.parseInt(ds[0]);
						this.playerName = ds[1];
						this.damage = Integer.parseInt(ds[2]);
					}
					break;
				case 23:
				case 24:
					isValid = partCount == 4;
					if (isValid) {
						this.nation = Integer.parseInt(ds[0]);
						this.playerName = ds[1];
						this.damage = Integer.parseInt(ds[2]);
						this.conquerNation = Integer.parseInt(ds[3]);
					}

					break;
				case 11:
				case 17:
					isValid = partCount == 3;
					if (isValid) {
						this.nation = Integer.parseInt(ds[0]);
						this.playerName = ds[1];
						this.count = Integer.parseInt(ds[2]);
					}

					break;
				case 3:
				case 6:
				case 7:
				case 8:
				case 10:
				case 12:
					isValid = partCount == 2;
					if (isValid) {
						this.nation = Integer.parseInt(ds[0]);
						this.playerName = ds[1];
					}

					break;
				case 13:
				case 19:
					isValid = partCount == 1;
					if (isValid) {
						this.count = Integer.parseInt(ds[0]);
					}
					break;
				case 9:
					isValid = partCount == 5;
					if (isValid) {
						this.nation = Integer.parseInt(ds[0]);
						this.playerName = ds[1];
						this.nation2 = Integer.parseInt(ds[2]);
						this.playerName2 = ds[3];
						this.count = Integer.parseInt(ds[4]);
					}
					break;
				// An unlisted type is always invalid.
				default:
					isValid = false;
					break;
			}
		}
		catch (Throwable t) {
			// A part that is not an integer makes parseInt throw, so the record is invalid; fields
			// assigned before that part keep their new values.
			isValid = false;
		}
		return isValid;
	}
}

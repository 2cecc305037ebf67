/*
 * Each table lists resource ids in order, and pick turns a 1-based server number into an index
 * with floorMod, so the wrapping also covers zero and negative numbers. Rank icons are clamped
 * instead of wrapped. The Integer overloads for the nation texts unbox their argument before
 * picking.
 */
package com.misaza.modernwar.resource;

import com.heros.worldcampaign.R;

/**
 * Maps the numbers the server sends (nation, avatar, rank, prop code, equipment icon) to the
 * game's drawables and nation texts. Nations are numbered 1 to 6; a number outside a table's
 * range wraps around it, so every number shows some picture.
 */
public final class IconResolver {

	static final int[] NATION_ICONS = { R.drawable.nation_1, R.drawable.nation_2, R.drawable.nation_3,
			R.drawable.nation_4, R.drawable.nation_5, R.drawable.nation_6 };
	static final int[] FLAGS = { R.drawable.flag_1, R.drawable.flag_2, R.drawable.flag_3,
			R.drawable.flag_4, R.drawable.flag_5, R.drawable.flag_6 };
	static final int[] MAPS = { R.drawable.map_1, R.drawable.map_2, R.drawable.map_3,
			R.drawable.map_4, R.drawable.map_5, R.drawable.map_6 };
	static final int[] COMPACT_MAPS = { R.drawable.map_small_1, R.drawable.map_small_2,
			R.drawable.map_small_3, R.drawable.map_small_4, R.drawable.map_small_5, R.drawable.map_small_6 };
	static final int[] NATION_NAMES = { R.string.nation_name_1, R.string.nation_name_2,
			R.string.nation_name_3, R.string.nation_name_4, R.string.nation_name_5, R.string.nation_name_6 };
	static final int[] NATION_DESCS = { R.string.nation_desc_1, R.string.nation_desc_2,
			R.string.nation_desc_3, R.string.nation_desc_4, R.string.nation_desc_5, R.string.nation_desc_6 };
	static final int[] AVATARS = { R.drawable.avatar_1, R.drawable.avatar_2, R.drawable.avatar_3,
			R.drawable.avatar_4, R.drawable.avatar_5, R.drawable.avatar_6 };
	/**
	 * Eleven entries, indexes 0 to 10, read by getRankIcon with clamping rather than through pick.
	 */
	static final int[] RANKS = { R.drawable.rank0, R.drawable.rank1, R.drawable.rank2, R.drawable.rank3,
			R.drawable.rank4, R.drawable.rank5, R.drawable.rank6, R.drawable.rank7, R.drawable.rank8,
			R.drawable.rank9, R.drawable.rank10 };
	/**
	 * Ten entries, so prop code 11 wraps back to the first picture.
	 */
	static final int[] PROPS = { R.drawable.props_1, R.drawable.props_2, R.drawable.props_3,
			R.drawable.props_4, R.drawable.props_5, R.drawable.props_6, R.drawable.props_7,
			R.drawable.props_8, R.drawable.props_9, R.drawable.props_10 };
	/**
	 * Eight entries, so icon 9 shows the same picture as icon 1.
	 */
	static final int[] EQUIPMENT = { R.drawable.eqp_1, R.drawable.eqp_2, R.drawable.eqp_3,
			R.drawable.eqp_4, R.drawable.eqp_5, R.drawable.eqp_6, R.drawable.eqp_7, R.drawable.eqp_8 };

	/** Numbers from 1 pick the table's entries in order. */
	static int pick(int[] table, int number) {
		// Example with six entries: 1 gives index 0, 6 gives 5, 7 wraps to 0, 0 gives floorMod(-1,
		// 6) = 5 and -1 gives 4. floorMod keeps the index non-negative where % would give a
		// negative one.
		return table[Math.floorMod(number - 1, table.length)];
	}

	public static int getNationIcon(int nation) {
		return pick(NATION_ICONS, nation);
	}

	public static int getNationalFlagIcon(int nation) {
		return pick(FLAGS, nation);
	}

	public static int getMapBackground(int nation) {
		return pick(MAPS, nation);
	}

	public static int getCompactMapBackground(int nation) {
		return pick(COMPACT_MAPS, nation);
	}

	public static int getNationNameResId(Integer nation) {
		// intValue unboxes, so a null Integer throws NullPointerException here.
		return pick(NATION_NAMES, nation.intValue());
	}

	public static int getNationDescResId(Integer nation) {
		return pick(NATION_DESCS, nation.intValue());
	}

	public static int getAvatarIcon(int avatar) {
		return pick(AVATARS, avatar);
	}

	/** Rank 0 is the "no rank" picture; ranks above the table show the highest. */
	public static int getRankIcon(int rank) {
		// Example: rank -3 clamps to 0, rank 4 stays 4 and rank 15 clamps to 10.
		return RANKS[Math.max(0, Math.min(rank, RANKS.length - 1))];
	}

	public static int getPropsIcon(int code) {
		return pick(PROPS, code);
	}

	public static int getEquipmentIcon(int icon) {
		return pick(EQUIPMENT, icon);
	}
}

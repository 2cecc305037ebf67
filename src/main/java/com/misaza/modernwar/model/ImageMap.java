/*
 * Maps numeric keys to drawable resource ids for role images and reward icons. Both tables are
 * filled once in the static block when the class loads, and the lookup methods fall back to a
 * fixed default drawable, so callers always get a usable id.
 */
package com.misaza.modernwar.model;

import com.heros.worldcampaign.R;

import java.util.ArrayList;
import java.util.HashMap;

public final class ImageMap
{
	/**
	 * Keys 1 to 15; keys 1 to 5 give role images and keys 6 to 15 give level images, in order.
	 */
	public static HashMap roleImages = new HashMap();

	/**
	 * Keys 0 to 5, each giving one reward icon.
	 */
	public static HashMap rewardIcons = new HashMap();
	public int id;
	public int roleId;
	public int type;
	public int status;
	public ArrayList requirements;
	public ArrayList rewards;

	/**
	 * An unknown or null key returns the image for key 1 instead of throwing. Example: key 20
	 * gives growth_hd_role_img1.
	 */
	public static int getRoleImage(Integer key) {
		Integer resId = (Integer)roleImages.get(key);
		return resId == null ? R.drawable.growth_hd_role_img1 : resId.intValue();
	}

	/**
	 * An unknown or null id returns the energy icon, the same drawable as id 0.
	 */
	public static int getRewardIcon(Integer rewardId) {
		Integer resId = (Integer)rewardIcons.get(rewardId);
		return resId == null ? R.drawable.do_daily_reward_energy : resId.intValue();
	}

	/**
	 * Runs once when the class loads, so both maps are full before the first lookup.
	 */
	static
	{
		roleImages.put(Integer.valueOf(1), Integer.valueOf(R.drawable.growth_hd_role_img1));
		roleImages.put(Integer.valueOf(2), Integer.valueOf(R.drawable.growth_hd_role_img2));
		roleImages.put(Integer.valueOf(3), Integer.valueOf(R.drawable.growth_hd_role_img3));
		roleImages.put(Integer.valueOf(4), Integer.valueOf(R.drawable.growth_hd_role_img4));
		roleImages.put(Integer.valueOf(5), Integer.valueOf(R.drawable.growth_hd_role_img5));
		roleImages.put(Integer.valueOf(6), Integer.valueOf(R.drawable.growth_hd_lv_img1));
		roleImages.put(Integer.valueOf(7), Integer.valueOf(R.drawable.growth_hd_lv_img2));
		roleImages.put(Integer.valueOf(8), Integer.valueOf(R.drawable.growth_hd_lv_img3));
		roleImages.put(Integer.valueOf(9), Integer.valueOf(R.drawable.growth_hd_lv_img4));
		roleImages.put(Integer.valueOf(10), Integer.valueOf(R.drawable.growth_hd_lv_img5));
		roleImages.put(Integer.valueOf(11), Integer.valueOf(R.drawable.growth_hd_lv_img6));
		roleImages.put(Integer.valueOf(12), Integer.valueOf(R.drawable.growth_hd_lv_img7));
		roleImages.put(Integer.valueOf(13), Integer.valueOf(R.drawable.growth_hd_lv_img8));
		roleImages.put(Integer.valueOf(14), Integer.valueOf(R.drawable.growth_hd_lv_img9));
		roleImages.put(Integer.valueOf(15), Integer.valueOf(R.drawable.growth_hd_lv_img10));

		rewardIcons.put(Integer.valueOf(0), Integer.valueOf(R.drawable.do_daily_reward_energy));

		rewardIcons.put(Integer.valueOf(1), Integer.valueOf(R.drawable.do_daily_reward_props));

		rewardIcons.put(Integer.valueOf(2), Integer.valueOf(R.drawable.do_daily_reward_gold));

		rewardIcons.put(Integer.valueOf(3), Integer.valueOf(R.drawable.do_daily_reward_skillpoints));

		rewardIcons.put(Integer.valueOf(4), Integer.valueOf(R.drawable.do_daily_reward_stamina));

		rewardIcons.put(Integer.valueOf(5), Integer.valueOf(R.drawable.do_daily_reward_exp));
	}
}

/*
 * Plain public fields; time is a String, so no date parsing happens here.
 */
package com.misaza.modernwar.model;

/**
 * A comment left on a player's profile.
 */
public final class CommentItem {
	public int id;
	public int type;
	public int rewardId;
	public int senderId;
	public String senderName;
	public String content;
	public String time;
}

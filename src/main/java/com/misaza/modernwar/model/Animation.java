package com.misaza.modernwar.model;

import java.util.ArrayList;

public final class Animation{
	public int mode;
	public float scale;
	public ArrayList frames;
}

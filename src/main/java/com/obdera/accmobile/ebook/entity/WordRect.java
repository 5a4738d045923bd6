/*
 * Holds a word's Rect, offset and label id, with extra rects, flags and four action ids picked by
 * type code.
 */
package com.obdera.accmobile.ebook.entity;

import android.graphics.Rect;

public class WordRect
{

	public String labelId;
	public Rect rect;
	public int wordOffSet;
	public Rect lineRect;
	public Rect askRect;
	public String waveId;
	public String lineId;
	public String ImportantId;
	public String AskId;

	public boolean isLineEnd;
	public boolean isAskEnd;

	public boolean used;

	public WordRect(String labelid, Rect rect, int wordOffSet)
	{
		this.rect = rect;
		this.labelId = labelid;
		this.wordOffSet = wordOffSet;
	}

	/**
	 * Codes other than 2, 3, 4 and 8 give null, as does a matching id that was never set.
	 */
	public String actionIdByType(int type)
	{
		switch (type)
		{
		case 2:
			return waveId;
		case 4:
			return lineId;
		case 3:
			return ImportantId;
		case 8:
			return AskId;
		default:
			return null;
		}
	}
}

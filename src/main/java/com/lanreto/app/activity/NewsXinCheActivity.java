/*
 * Runs NewsBasicActivity with the value 1 passed to its constructor.
 */
package com.lanreto.app.activity;

/**
 * 新车
 */
public class NewsXinCheActivity extends NewsBasicActivity
{
	public NewsXinCheActivity()
	{
		super(1);
	}
}

/*
 * Runs NewsBasicActivity with the value 0 passed to its constructor.
 */
package com.lanreto.app.activity;

/**
 * 新闻
 */
public class NewsXinWenActivity extends NewsBasicActivity
{
	public NewsXinWenActivity()
	{
		super(0);
	}
}

/*
 * Runs NewsBasicActivity with the value 2 passed to its constructor.
 */
package com.lanreto.app.activity;

/**
 * 评测
 */
public class NewsPingCeActivity extends NewsBasicActivity
{
	public NewsPingCeActivity()
	{
		super(2);
	}
}

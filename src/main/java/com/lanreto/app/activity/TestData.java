/*
 * Holds one constant image URL string.
 */
package com.lanreto.app.activity;

public class TestData {
	public static final String IMG_URL = "http://img.example/avatar/0";
	
}

/*
 * A NewsBasicActivity whose constructor is passed the value 3.
 */
package com.lanreto.app.activity;

public class NewsDaoGouActivity extends NewsBasicActivity {
	

	public NewsDaoGouActivity() {
		super(3);
	} 



}

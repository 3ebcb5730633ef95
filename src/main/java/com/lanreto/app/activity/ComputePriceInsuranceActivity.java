/*
 * Lets the user switch insurance coverages on and off, and pick coverage options, on a CarPrice
 * object shared through the static ComputePriceResultActivity.carPriceCompute; it finishes at once
 * if that object is null. Each coverage row holds an icon and a label. Depending on the row and
 * its state, a click either toggles the coverage or fills the right-hand curtain menu with that
 * coverage's option list. Every change updates CarPrice, calls computeInsurance and then
 * resetView, which redraws all rows from CarPrice. Going back returns result code 1 so the caller
 * can pick up the changed object.
 */
package com.lanreto.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lanreto.app.adapter.RightMenuAdapter;
import com.lanreto.app.model.CarPrice;
import com.lanreto.app.model.RightMenuItem;
import com.lanreto.app.widget.CurtainView;
import com.lanreto.app.widget.HsgbTextView;
import com.lanreto.gb.R;

import java.util.ArrayList;
import java.util.List;

public class ComputePriceInsuranceActivity extends TopActivity implements View.OnClickListener {

	/**
	 * The option lists are built once in onCreate and reused each time the menu opens. Each item's
	 * selected mark therefore lasts between openings.
	 */
	private List<RightMenuItem> thirdDatas;
	private List<RightMenuItem> glassDatas;
	private List<RightMenuItem> scratchDatas;
	private List<RightMenuItem> driverDatas;
	private List<RightMenuItem> passengerDatas;
	
	private CarPrice carPriceCompute;
	
	private LinearLayout ins,insThird,insLoss,insSteal,insGlass,insFire,insIgnore,insEngine,insDriver,insPassenger,insScratch;
	
	private ListView rightLv;
	private CurtainView rightMenu;
	/**
	 * Backing list of the menu adapter, refilled with the items of one option list before each
	 * opening.
	 */
	private List<RightMenuItem> rightMenuDatas;
	private RightMenuAdapter rightAdapter;

	private static final int MSG_OPEN_CURTAIN = 0;
	private static final int MSG_CHANGE_TITLE = 1;
	/**
	 * Runs the delayed curtain opening and title changes on the UI thread. For MSG_CHANGE_TITLE,
	 * arg1 carries a string resource id.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_OPEN_CURTAIN:
				rightMenu.open();
				break;
			case MSG_CHANGE_TITLE:{
				setMyTitle(msg.arg1);
				break;}
			default:
				break;
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.computeprice_insurance);
		
		setMyTitle(R.string.title_insurance);
		
		carPriceCompute=ComputePriceResultActivity.carPriceCompute;
		// Without the shared CarPrice there is nothing to edit, so the screen closes before any
		// view setup.
		if(carPriceCompute==null){
			finish();
			return;
		}
		
		ins=(LinearLayout) findViewById(R.id.ins);
		insThird=(LinearLayout) findViewById(R.id.ins_third);
		insLoss=(LinearLayout) findViewById(R.id.ins_loss);
		insSteal=(LinearLayout) findViewById(R.id.ins_steal);
		insGlass=(LinearLayout) findViewById(R.id.ins_glass);
		insFire=(LinearLayout) findViewById(R.id.ins_fire);
		insIgnore=(LinearLayout) findViewById(R.id.ins_ignore);
		insEngine=(LinearLayout) findViewById(R.id.ins_engine);
		insDriver=(LinearLayout) findViewById(R.id.ins_driver);
		insPassenger=(LinearLayout) findViewById(R.id.ins_passenger);
		insScratch=(LinearLayout) findViewById(R.id.ins_scratch);
		
		// Every direct child of ins is cast to ViewGroup. Only children that have their own
		// children get listeners, on both the icon and the label, and both clicks go to onClick.
		int i,count=ins.getChildCount();
		for(i=0;i<count;i++){
			ViewGroup child=(ViewGroup) ins.getChildAt(i);
			if(child.getChildCount()>0){
				child.findViewById(R.id.icon_selector).setOnClickListener(this);
				child.findViewById(R.id.insurance).setOnClickListener(this);
			}
		}
		
		rightMenu=(CurtainView) findViewById(R.id.right_menu);
		rightMenu.setOnCloseListener(new CurtainView.OnCloseListener() {
			
			@Override
			public void onClosed() {
				// Once the curtain has closed, restores the main title after a short delay.
				handler.sendMessageDelayed(handler.obtainMessage(MSG_CHANGE_TITLE, R.string.title_insurance,0), 150);
			}
		});
		
		thirdDatas=new ArrayList<RightMenuItem>();
		// The position in each list equals the type index stored in CarPrice; for example, an
		// insThirdType of 2 marks the third item. The stored index must be within the key array or
		// get throws.
		for(i=0;i<CarPrice.insThirdKeys.length;i++){
			thirdDatas.add(new RightMenuItem(CarPrice.insThirdKeys[i],"CHOOSE_THIRD",0,false));
		}
		thirdDatas.get(carPriceCompute.insThirdType).setIsSelected(true);
		
		glassDatas=new ArrayList<RightMenuItem>();
		for(i=0;i<CarPrice.insGlassKeys.length;i++){
			glassDatas.add(new RightMenuItem(CarPrice.insGlassKeys[i],"CHOOSE_GLASS",0,false));
		}
		glassDatas.get(carPriceCompute.insGlassType).setIsSelected(true);
		
		scratchDatas=new ArrayList<RightMenuItem>();
		for(i=0;i<CarPrice.insScratchKeys.length;i++){
			scratchDatas.add(new RightMenuItem(CarPrice.insScratchKeys[i],"CHOOSE_SCRATCH",0,false));
		}
		scratchDatas.get(carPriceCompute.insScratchType).setIsSelected(true);
		
		driverDatas=new ArrayList<RightMenuItem>();
		for(i=0;i<CarPrice.insPeopleKeys.length;i++){
			driverDatas.add(new RightMenuItem(CarPrice.insPeopleKeys[i],"CHOOSE_DRIVER",0,false));
		}
		driverDatas.get(carPriceCompute.insDriverType).setIsSelected(true);
		
		// Driver and passenger use the same insPeopleKeys but separate item lists, so each keeps
		// its own selected mark.
		passengerDatas=new ArrayList<RightMenuItem>();
		for(i=0;i<CarPrice.insPeopleKeys.length;i++){
			passengerDatas.add(new RightMenuItem(CarPrice.insPeopleKeys[i],"CHOOSE_PASSENGER",0,false));
		}
		passengerDatas.get(carPriceCompute.insPassengerType).setIsSelected(true);
		
		// 右边栏初始化
        rightMenuDatas = new ArrayList<RightMenuItem>();
		rightLv=(ListView) findViewById(R.id.right_list);
		rightAdapter=new RightMenuAdapter(this,R.layout.right_menu_item,rightMenuDatas);
		rightLv.setAdapter(rightAdapter);
		
		resetView();
	}

	
	/**
	 * Redraws every coverage row from carPriceCompute. A selected row shows its amount with
	 * grouping separators, so 12345 becomes "12,345". Rows that have options also show the chosen
	 * option's key text. An unselected row shows "0", and its option label is hidden and emptied.
	 */
	private void resetView(){
		if(carPriceCompute.isInsThirdSelected()){
			insThird.findViewById(R.id.icon_selector).setSelected(true);
			HsgbTextView insType=((HsgbTextView)insThird.findViewById(R.id.insurance_type));
			insType.setVisibility(View.VISIBLE);
			insType.setText(CarPrice.insThirdKeys[carPriceCompute.insThirdType]);
			((HsgbTextView)insThird.findViewById(R.id.insurance_value)).setText(String.format("%1$,d",carPriceCompute.getInsThird()));
		}else{
			insThird.findViewById(R.id.icon_selector).setSelected(false);
			HsgbTextView insType=((HsgbTextView)insThird.findViewById(R.id.insurance_type));
			insType.setVisibility(View.GONE);
			insType.setText("");
			((HsgbTextView)insThird.findViewById(R.id.insurance_value)).setText("0");
		}
		if(carPriceCompute.isInsLossSelected()){
			insLoss.findViewById(R.id.icon_selector).setSelected(true);
			((HsgbTextView)insLoss.findViewById(R.id.insurance_value)).setText(String.format("%1$,d",carPriceCompute.getInsLoss()));
		}else{
			insLoss.findViewById(R.id.icon_selector).setSelected(false);
			((HsgbTextView)insLoss.findViewById(R.id.insurance_value)).setText("0");
		}
		if(carPriceCompute.isInsIgnoreSelected()){
			insIgnore.findViewById(R.id.icon_selector).setSelected(true);
			((HsgbTextView)insIgnore.findViewById(R.id.insurance_value)).setText(String.format("%1$,d",carPriceCompute.getInsIgnore()));
		}else{
			insIgnore.findViewById(R.id.icon_selector).setSelected(false);
			((HsgbTextView)insIgnore.findViewById(R.id.insurance_value)).setText("0");
		}
		if(carPriceCompute.isInsStealSelected()){
			insSteal.findViewById(R.id.icon_selector).setSelected(true);
			((HsgbTextView)insSteal.findViewById(R.id.insurance_value)).setText(String.format("%1$,d",carPriceCompute.getInsSteal()));
		}else{
			insSteal.findViewById(R.id.icon_selector).setSelected(false);
			((HsgbTextView)insSteal.findViewById(R.id.insurance_value)).setText("0");
		}
		if(carPriceCompute.isInsGlassSelected()){
			insGlass.findViewById(R.id.icon_selector).setSelected(true);
			HsgbTextView insType=((HsgbTextView)insGlass.findViewById(R.id.insurance_type));
			insType.setVisibility(View.VISIBLE);
			insType.setText(CarPrice.insGlassKeys[carPriceCompute.insGlassType]);
			((HsgbTextView)insGlass.findViewById(R.id.insurance_value)).setText(String.format("%1$,d",carPriceCompute.getInsGlass()));
		}else{
			insGlass.findViewById(R.id.icon_selector).setSelected(false);
			HsgbTextView insType=((HsgbTextView)insGlass.findViewById(R.id.insurance_type));
			insType.setVisibility(View.GONE);
			insType.setText("");
			((HsgbTextView)insGlass.findViewById(R.id.insurance_value)).setText("0");
		}
		if(carPriceCompute.isInsFireSelected()){
			insFire.findViewById(R.id.icon_selector).setSelected(true);
			((HsgbTextView)insFire.findViewById(R.id.insurance_value)).setText(String.format("%1$,d",carPriceCompute.getInsFire()));
		}else{
			insFire.findViewById(R.id.icon_selector).setSelected(false);
			((HsgbTextView)insFire.findViewById(R.id.insurance_value)).setText("0");
		}
		if(carPriceCompute.isInsEngineSelected()){
			insEngine.findViewById(R.id.icon_selector).setSelected(true);
			((HsgbTextView)insEngine.findViewById(R.id.insurance_value)).setText(String.format("%1$,d",carPriceCompute.getInsEngine()));
		}else{
			insEngine.findViewById(R.id.icon_selector).setSelected(false);
			((HsgbTextView)insEngine.findViewById(R.id.insurance_value)).setText("0");
		}
		if(carPriceCompute.isInsScratchSelected()){
			insScratch.findViewById(R.id.icon_selector).setSelected(true);
			HsgbTextView insType=((HsgbTextView)insScratch.findViewById(R.id.insurance_type));
			insType.setVisibility(View.VISIBLE);
			insType.setText(CarPrice.insScratchKeys[carPriceCompute.insScratchType]);
			((HsgbTextView)insScratch.findViewById(R.id.insurance_value)).setText(String.format("%1$,d",carPriceCompute.getInsScratch()));
		}else{
			insScratch.findViewById(R.id.icon_selector).setSelected(false);
			HsgbTextView insType=((HsgbTextView)insScratch.findViewById(R.id.insurance_type));
			insType.setVisibility(View.GONE);
			insType.setText("");
			((HsgbTextView)insScratch.findViewById(R.id.insurance_value)).setText("0");
		}
		if(carPriceCompute.isInsDriverSelected()){
			insDriver.findViewById(R.id.icon_selector).setSelected(true);
			HsgbTextView insType=((HsgbTextView)insDriver.findViewById(R.id.insurance_type));
			insType.setVisibility(View.VISIBLE);
			insType.setText(CarPrice.insPeopleKeys[carPriceCompute.insDriverType]);
			((HsgbTextView)insDriver.findViewById(R.id.insurance_value)).setText(String.format("%1$,d",carPriceCompute.getInsDriver()));
		}else{
			insDriver.findViewById(R.id.icon_selector).setSelected(false);
			HsgbTextView insType=((HsgbTextView)insDriver.findViewById(R.id.insurance_type));
			insType.setVisibility(View.GONE);
			insType.setText("");
			((HsgbTextView)insDriver.findViewById(R.id.insurance_value)).setText("0");
		}
		if(carPriceCompute.isInsPassengerSelected()){
			insPassenger.findViewById(R.id.icon_selector).setSelected(true);
			HsgbTextView insType=((HsgbTextView)insPassenger.findViewById(R.id.insurance_type));
			insType.setVisibility(View.VISIBLE);
			insType.setText(CarPrice.insPeopleKeys[carPriceCompute.insPassengerType]);
			((HsgbTextView)insPassenger.findViewById(R.id.insurance_value)).setText(String.format("%1$,d",carPriceCompute.getInsPassenger()));
		}else{
			insPassenger.findViewById(R.id.icon_selector).setSelected(false);
			HsgbTextView insType=((HsgbTextView)insPassenger.findViewById(R.id.insurance_type));
			insType.setVisibility(View.GONE);
			insType.setText("");
			((HsgbTextView)insPassenger.findViewById(R.id.insurance_value)).setText("0");
		}
	}
	
	@Override
	public void onClick(View v){
		int vId = v.getId();
		boolean refresh=false;
		// A menu item was picked. Its tag_index is its position in the list, and that position is
		// stored as the coverage's type. Picking an option always switches the coverage on.
		if (vId == R.id.list_item){
			RightMenuItem item=(RightMenuItem) v.getTag(R.id.tag_obj);
			rightAdapter.select(v,item);
			refresh=true;
			String type=item.getItemType();
			if("CHOOSE_THIRD".equals(type)){
				carPriceCompute.setInsThirdSelected(true);
				carPriceCompute.insThirdType=(Integer)v.getTag(R.id.tag_index);
			}else if("CHOOSE_GLASS".equals(type)){
				carPriceCompute.setInsGlassSelected(true);
				carPriceCompute.insGlassType=(Integer)v.getTag(R.id.tag_index);
			}else if("CHOOSE_SCRATCH".equals(type)){
				carPriceCompute.setInsScratchSelected(true);
				carPriceCompute.insScratchType=(Integer)v.getTag(R.id.tag_index);
			}else if("CHOOSE_DRIVER".equals(type)){
				carPriceCompute.setInsDriverSelected(true);
				carPriceCompute.insDriverType=(Integer)v.getTag(R.id.tag_index);
			}else if("CHOOSE_PASSENGER".equals(type)){
				carPriceCompute.setInsPassengerSelected(true);
				carPriceCompute.insPassengerType=(Integer)v.getTag(R.id.tag_index);
			}
			// Closing the curtain also triggers the onClosed title reset.
			rightMenu.close();
		}else if((vId == R.id.icon_selector||vId == R.id.insurance)){
			// The clicked view's parent is the coverage row, and the row's id tells which coverage
			// it is.
			View iconSelector=((LinearLayout)v.getParent()).findViewById(R.id.icon_selector);
			// Null for rows that have no option label (loss, ignore, steal, fire, engine). Such
			// rows only toggle.
			View insType=((LinearLayout)v.getParent()).findViewById(R.id.insurance_type);
			int insuranceTypeId=((LinearLayout)v.getParent()).getId();
			boolean oldSelectedStaus=iconSelector.isSelected();
			// Takes the toggle path when a selected row's icon is clicked, or for any click on a
			// row without options. A click on an unselected option row, or on the label of a
			// selected one, goes to the else branch and opens the menu. For example, tapping the
			// glass icon while glass is off opens the glass options, while tapping it when on
			// switches glass off.
			if((oldSelectedStaus && vId != R.id.insurance)||insType==null){
				// Only an unselected row without options can reach this branch, so selecting never
				// applies to option rows. Those are switched on only by picking a menu item.
				if(oldSelectedStaus==false&&insType==null){
					switch (insuranceTypeId) {
					case R.id.ins_loss:
						carPriceCompute.setInsLossSelected(true);;
						break;
					case R.id.ins_ignore:
						carPriceCompute.setInsIgnoreSelected(true);
						break;
					case R.id.ins_steal:
						carPriceCompute.setInsStealSelected(true);
						break;
					case R.id.ins_fire:
						carPriceCompute.setInsFireSelected(true);
						break;
					case R.id.ins_engine:
						carPriceCompute.setInsEngineSelected(true);
						break;
					}
					refresh=true;
				}else{
					// Reached by a selected row, either through its icon or, for rows without
					// options, through any click, so this branch switches the coverage off.
					switch (insuranceTypeId) {
					case R.id.ins_third:
						carPriceCompute.setInsThirdSelected(false);;
						break;
					case R.id.ins_loss:
						carPriceCompute.setInsLossSelected(false);;
						break;
					case R.id.ins_ignore:
						carPriceCompute.setInsIgnoreSelected(false);
						break;
					case R.id.ins_steal:
						carPriceCompute.setInsStealSelected(false);
						break;
					case R.id.ins_glass:
						carPriceCompute.setInsGlassSelected(false);
						break;
					case R.id.ins_fire:
						carPriceCompute.setInsFireSelected(false);
						break;
					case R.id.ins_engine:
						carPriceCompute.setInsEngineSelected(false);
						break;
					case R.id.ins_scratch:
						carPriceCompute.setInsScratchSelected(false);
						break;
					case R.id.ins_driver:
						carPriceCompute.setInsDriverSelected(false);
						break;
					case R.id.ins_passenger:
						carPriceCompute.setInsPassengerSelected(false);
						break;
					}
					refresh=true;
				}
			}else{
				// Every list except glass uses the payback title.
				int titleId=R.string.title_insurance_payback;
				rightMenuDatas.clear();
				if(insuranceTypeId==R.id.ins_third){
					for(RightMenuItem item:thirdDatas){
						rightMenuDatas.add(item);
					}
				}else if(insuranceTypeId==R.id.ins_glass){
					for(RightMenuItem item:glassDatas){
						rightMenuDatas.add(item);
					}
					titleId=R.string.title_insurance_glass;
				}else if(insuranceTypeId==R.id.ins_scratch){
					for(RightMenuItem item:scratchDatas){
						rightMenuDatas.add(item);
					}
				}else if(insuranceTypeId==R.id.ins_driver){
					for(RightMenuItem item:driverDatas){
						rightMenuDatas.add(item);
					}
				}else if(insuranceTypeId==R.id.ins_passenger){
					for(RightMenuItem item:passengerDatas){
						rightMenuDatas.add(item);
					}
				}
				// Opening the menu changes nothing in CarPrice, so refresh stays false. The
				// curtain opens after 200 ms and the title changes at 400 ms.
				rightAdapter.notifyDataSetChanged();
				handler.sendEmptyMessageDelayed(MSG_OPEN_CURTAIN,200);
				handler.sendMessageDelayed(handler.obtainMessage(MSG_CHANGE_TITLE,titleId,0), 400);
			}
		}
		
		// Recomputation comes before redrawing, because resetView shows the amounts computed by
		// carPriceCompute.
		if(refresh){
			carPriceCompute.computeInsurance();
			resetView();
		}
	}
	
	@Override
	public void onBack(View v){
		// Returns the intent this screen was started with. The edits live in the shared
		// carPriceCompute object, not in the intent.
		Intent resultItt=getIntent();
		//返回修改数据
		setResult(1,resultItt);
		finish();
	}
	
	@Override
	public void onBackPressed() {
		// Back closes an open menu first, and only leaves the screen when the menu is already
		// closed.
		if(rightMenu.isOpen()){
			rightMenu.close();
		}else{
			onBack(null);
		}
	}
}

/*
 * Handles a tap on an extend option button of CafeDetailActivity. The button's tag holds a
 * CafeDetailGoodsItem, and its count field serves as the selection state. Selecting an unselected
 * option highlights the button and adds an OrderExtend to the activity's selectedExtends,
 * replacing any entry with the same key. It then unselects the other buttons of that key and
 * records the item's position.
 */
package com.example.com.food.waimai;

import android.view.View;
import android.widget.Button;

import com.example.com.food.type.OrderExtend;

import java.util.ArrayList;

final class CafeDetailTagClickListener implements Button.OnClickListener {

   /** CafeDetailActivity */
   final CafeDetailActivity   activity;

   /**
    * @param activity CafeDetailActivity
    */
   CafeDetailTagClickListener(CafeDetailActivity activity) {
      this.activity = activity;
   }

   /**
    * @param view View
    */
   @Override
   public final void onClick(View view) {

      // The list is created on first use, so the code below can read and change it without a null
      // check.
      if(this.activity.selectedExtends == null){
    	  this.activity.selectedExtends = new ArrayList<OrderExtend>();
      }
     
      //标签
      CafeDetailGoodsItem dvalue = (CafeDetailGoodsItem)view.getTag();
      if(dvalue !=null){
    	  // Only an unselected item reacts; a tap on a selected item changes nothing.
    	  switch(dvalue.count){
    	  case CafeDetailActivity.UNSELECT_STATUS:{
    		  view.setBackgroundResource(R.drawable.btnchooseselected);
    		  dvalue.count = CafeDetailActivity.SELECT_STATUS;
    		  view.setTag(dvalue);
    		  
    		OrderExtend orderextend = new OrderExtend();
    		orderextend.key = dvalue.label;
    		orderextend.price = dvalue.goodValue.price;
    		orderextend.value = dvalue.goodValue.value;
    		
    		// replace an already selected extend of the same kind
    		int target = -1;
    		// At most one extend per key is kept. For example, if isSameExtendKey matches entry 0
    		// of a two-entry list, that entry is removed and the new one is appended, so the list
    		// still has two entries.
    		for(int i=0;i<this.activity.selectedExtends.size();i++){
    			boolean sameExtend = CafeDetailActivity.isSameExtendKey(dvalue, this.activity.selectedExtends.get(i));
    			if(sameExtend){
    				target = i;
    				break;
    			}
    		}
    		
    		if(target>=0){
    			this.activity.selectedExtends.remove(target);
    		}
    		this.activity.selectedExtends.add(orderextend);
    		
    		CafeDetailActivity.unselectSameKeyButton(this.activity, (Button) view);
    		
    		this.activity.selectedButtonIndexes.add(dvalue.position);
    		  
    	  }
    	   default: {
    	      break;
    	   }
    	  }
      }
   }
}

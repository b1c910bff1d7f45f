/*
 * Fragment that inflates the order list layout and, once its view exists, looks up the list view
 * and empty-message text. Neither is filled with data here; the lookups are done in onViewCreated
 * on the root stored by onCreateView.
 */
package com.example.com.food.waimai;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

public class CafeFrament extends Fragment {
	private View rootView;
	private ListView orderListView;
	private TextView emptyText;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the view to the container
		// itself.
		rootView = inflater.inflate(R.layout.order_list_view, container, false);
       
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (rootView != null) {
			orderListView = (ListView) rootView.findViewById(R.id.order_list_view);
			emptyText = (TextView) rootView.findViewById(R.id.empty_message_text);
		}
	}
}

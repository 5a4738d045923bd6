/*
 * Panel that lists the network lines held by CdeleduApp, grouped by type, with one button per line
 * item laid out in a FixGridLayout. The adapter highlights the button whose IP equals
 * Global.currentIp. Clicking a different line writes its IP and item into Global.currentIp and
 * Global.videoPlayUrl, repaints every button the adapter has created, and then tells MainScene to
 * switch lines and close the panel. The close button also closes the panel through MainScene.
 */
package com.obdera.webcast.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obdera.webcast.CdeleduApp;
import com.obdera.webcast.R;
import com.obdera.webcast.activity.MainScene;
import com.obdera.webcast.components.FixGridLayout;
import com.obdera.webcast.consts.Global;
import com.obdera.webcast.vo.NetLineInfoVO;
import com.obdera.webcast.vo.NetLineItemVO;

import java.util.ArrayList;
import java.util.List;

public class NetChangeFragment extends Fragment {

	private View view;
	private TextView closeBtn;
	private List<NetLineInfoVO> netlineInfo;
	private ListView lineList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.netchange_layout, container, false);
		closeBtn = (TextView) view.findViewById(R.id.id_closeBtn);
		netlineInfo = CdeleduApp.getInstance().getNetlineList();
		// When the app holds no line list, no adapter is set and the list stays empty.
		if(netlineInfo != null){
			lineList = (ListView) view.findViewById(R.id.id_lineList);
	        lineList.setAdapter(new NetChangeAdpter(getActivity(), netlineInfo));
		}
    	closeBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((MainScene)getActivity()).closeNetChangeFragment();
			}
		});
		return view;
	}

	/**
	 * Converts dp to pixels and adds 0.5 so the caller's int cast rounds to the nearest value; for
	 * example, 40 dp at density 1.5 gives 60.5, which casts to 60.
	 */
	private float calculateDpToPx(int dp) {
		return dp * getResources().getDisplayMetrics().density + 0.5f;
	}
	
	public class NetChangeAdpter extends BaseAdapter{

		/**
		 * Collects the buttons from every getView call so a click can repaint all of them; entries
		 * are only ever appended.
		 */
		private ArrayList<View> viewList  = new ArrayList<View>();
		private LayoutInflater layoutInflater;
		private List<NetLineInfoVO> data;
		private Context context;
		private boolean hasSelectedLine = false;

		public NetChangeAdpter(Context context, List<NetLineInfoVO> data) {
			this.context = context;
			this.data = data;
			this.layoutInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int i) {
			return data.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		/**
		 * A single holder field shared by all calls; each getView replaces it with a new holder
		 * for the row it builds.
		 */
		private NetlineItem item = null;
		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			item = null;
			NetLineInfoVO info = data.get(i);
			item = new NetlineItem();
			// Every call inflates a new row rather than reusing the view passed in.
			view = layoutInflater.inflate(R.layout.netline_item, null);
			item.typeTXT = (TextView) view.findViewById(R.id.id_lineTypeTXT);
			item.btnContainer = (FixGridLayout) view.findViewById(R.id.id_itemContainer);
			// Cells are 40 dp by 120 dp converted to pixels, and the grid is given the list's
			// current width to lay them out.
			item.btnContainer.setmCellHeight((int) calculateDpToPx(40));
			item.btnContainer.setmCellWidth((int) calculateDpToPx(120));
			item.btnContainer.setWidth(viewGroup.getWidth());
			view.setTag(item);

			for (int j = 0; j < info.getItems().size(); j++) {
				// Each line item becomes a button tagged with its NetLineItemVO; the click handler
				// reads the tag back to learn which line was chosen.
				final NetLineItemVO lineItem = (NetLineItemVO) info.getItems().get(j);
				View buttonView = layoutInflater.inflate(R.layout.netline_item_btn, null);
				item.btnContainer.addView(buttonView);
				buttonView.setTag(lineItem);
				viewList.add(buttonView);
				TextView nameTXT = (TextView) buttonView.findViewById(R.id.id_lineNameTXT);
				nameTXT.setText(lineItem.getName());

				ImageView iconImg = (ImageView) buttonView.findViewById(R.id.id_lineStatusIcon);
				// Every line shows the same good-status icon.
				iconImg.setImageResource(R.drawable.netgood);

				// Highlighting here compares with equals, as the click handler does.
				if (lineItem.getIp().equals(Global.currentIp)) {
                    buttonView.setBackgroundResource(R.drawable.netline_selected);
				}else{
                    buttonView.setBackgroundResource(R.drawable.netline_boader);
				}
				buttonView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						NetLineItemVO lineDomainVO =  (NetLineItemVO) v.getTag();
						Log.d("rtmp ip---->>", lineDomainVO.getIp());
						// Clicking the line that is already current does nothing.
						if(!lineDomainVO.getIp().equals(Global.currentIp)){
							Global.currentIp = lineDomainVO.getIp();
							Global.videoPlayUrl = lineDomainVO;
						
							// Repaints all collected buttons so that only those with the new IP
							// show as selected.
							for (int index = 0; index < viewList.size(); index++) {
								View vv = viewList.get(index);
								if (!((NetLineItemVO)vv.getTag()).getIp().equals(Global.currentIp)) {
									vv.setBackgroundResource(R.drawable.netline_boader);
								}else{
									vv.setBackgroundResource(R.drawable.netline_selected);
								}
							}
							((MainScene)getActivity()).netLineChange();
							((MainScene)getActivity()).closeNetChangeFragment();
							
						}
					}
				});
			}
			item.typeTXT.setText(info.getType());
			return view;
		}
	}
	 
	/**
	 * Applies the same highlight rule as the click handler to the given buttons.
	 */
	private void selectedNetLine(ArrayList<View> viewList){
		for (int i = 0; i < viewList.size(); i++) {
			View view = viewList.get(i);
			if (!((NetLineItemVO)view.getTag()).getIp().equals(Global.currentIp)) {
			    view.setBackgroundResource(R.drawable.netline_boader);
			}else{
			    view.setBackgroundResource(R.drawable.netline_selected);
			}
		}
	}
	
	/**
	 * Per-row holder for the type label and the grid of line buttons.
	 */
	public final class NetlineItem {
		public TextView typeTXT;
		public FixGridLayout btnContainer;
	}
}
